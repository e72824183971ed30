/*
 * Calls LoginViewModel.cancelOidcTotp when invoked, serving as a no-argument callback object.
 */
package com.alsario.phone.presentation.screens.auth

private class CancelOidcTotpAction(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() = viewModel.cancelOidcTotp()
}
