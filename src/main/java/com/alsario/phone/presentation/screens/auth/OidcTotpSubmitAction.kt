/*
 * Passes the submitted string to LoginViewModel.submitOidcTotp as a (String) -> Unit callback.
 */
package com.alsario.phone.presentation.screens.auth

private class OidcTotpSubmitAction(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.submitOidcTotp(value)
}
