/*
 * Once the login step reaches COMPLETE, calls onLoggedIn first and then resets the view model's
 * login state.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.runtime.State

internal fun completeLoginIfFinished(
    loginState: State<LoginUiState>,
    onLoggedIn: () -> Unit,
    viewModel: LoginViewModel
) {
    if (loginState.value.loginStep == LoginStep.COMPLETE) {
        onLoggedIn()
        viewModel.resetLoginState()
    }
}
