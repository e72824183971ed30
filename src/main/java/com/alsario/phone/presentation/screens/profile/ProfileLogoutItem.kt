/*
 * Lays out the logout button as a lazy list item, with a 24 dp gap above and 16 dp below. It
 * passes onToggle and state.isLoggingOut to logoutButton, in that order.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProfileLogoutItem(
    val onToggle: () -> Unit,
    val state: ProfileUiState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(24.dp))
        logoutButton(onToggle, state.isLoggingOut)
        Spacer(Modifier.height(16.dp))
    }
}
