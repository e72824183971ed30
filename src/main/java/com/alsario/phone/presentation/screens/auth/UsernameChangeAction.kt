/*
 * Forwards each username string to LoginViewModel.onUsernameChange as a (String) -> Unit callback.
 */
package com.alsario.phone.presentation.screens.auth

private class UsernameChangeAction(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onUsernameChange(value)
}
