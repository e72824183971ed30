/*
 * Runs the auto-hide timer only while the controls are visible, unlocked and playing. Each change
 * to the last-interaction time is fed to AutoHideAfterInteraction. The state is checked once on
 * entry. After that, only cancelling this coroutine stops the collection, not later changes to
 * uiState.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AutoHideControlsWatcher(
    private val uiState: State<PlayerUiState>,
    private val lastInteraction: MutableLongState,
    private val viewModel: PlayerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = uiState.value
        if (state.areControlsVisible && !state.areControlsLocked && state.isPlaying) {
            val action = AutoHideAfterInteraction(viewModel)
            // Each new interaction time restarts the hide timer.
            snapshotFlow { lastInteraction.longValue }.collectLatest(action)
        }
    }
}
