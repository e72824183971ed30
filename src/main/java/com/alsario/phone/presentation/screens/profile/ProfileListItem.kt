/*
 * Renders one of three profile-screen content rows inside a lazy list item, chosen by the integer
 * kind and fed from the shared ProfileUiState. Taps on a row are turned into ProfileAction values
 * and passed to onAction.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// ── Main content list ─────────────────────────────────────────────────────────

class ProfileListItem(
    val state: ProfileUiState,
    val onAction: (ProfileAction) -> Unit,
    val kind: Int,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only 0 and 1 are matched explicitly, so any other kind, including a negative one, falls
        // through to the watch history row.
        when (kind) {
            0 -> devicesCard(devices = state.devices, onAction = onAction)
            1 -> continueWatchingRow(
                state.continueWatching.take(10),
                remember(onAction) { { onAction(ProfileAction.OpenContinueWatching(it)) } },
            )
            else -> watchHistoryRow(
                state.watchHistory.take(10),
                remember(onAction) { { onAction(ProfileAction.OpenHistoryItem(it)) } },
            )
        }
    }
}
