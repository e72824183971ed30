/*
 * Picks the first filtered channel at most once, and only in immersive mode. It sets the shown
 * flag before calling back, so any later run returns early.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alsario.phone.domain.model.Channel

internal suspend fun immersiveAutoPick(
    screenModeState: State<String?>,
    immersiveShownState: MutableState<Boolean>,
    uiState: State<LiveTVUiState>,
    onChannelPicked: (Channel) -> Unit,
    ) {
    val mode = screenModeState.value
    if (mode != "immersive") return
    if (immersiveShownState.value) return
    if ( uiState.value.filteredChannels.isEmpty()) return
    // Setting the flag before the callback means a second run cannot pick again, even while the
    // first callback is still in progress.
    immersiveShownState.value = true
    val channel =  uiState.value.filteredChannels.first()
    onChannelPicked(channel)
}
