/*
 * Triggers LoginViewModel.login when invoked, as a no-argument callback object.
 */
package com.alsario.phone.presentation.screens.auth

private class LoginAction(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() = viewModel.login()
}
