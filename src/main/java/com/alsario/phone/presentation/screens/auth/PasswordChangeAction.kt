/*
 * Forwards each password string to LoginViewModel.onPasswordChange as a (String) -> Unit callback.
 */
package com.alsario.phone.presentation.screens.auth

private class PasswordChangeAction(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onPasswordChange(value)
}
