/*
 * Wraps LoginViewModel.registerDevice as a no-argument function object for callback parameters.
 */
package com.alsario.phone.presentation.screens.auth

private class RegisterDeviceAction(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() = viewModel.registerDevice()
}
