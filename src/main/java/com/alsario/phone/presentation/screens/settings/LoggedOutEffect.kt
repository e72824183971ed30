/*
 * Suspending check that calls onShow on each invocation when the current settings state reports a
 * logged-out session.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.State

class LoggedOutEffect(
    val onShow: () -> Unit,
    val uiState: State<SettingsUiState>
) {
    suspend operator fun invoke() {
        if (uiState.value.isLoggedOut) {
            onShow()
        }
    }
}
