/*
 * Connects the player screen to ControlsOverlay. Every overlay callback forwards to a
 * PlayerViewModel method, and display values either come from the current uiState snapshot or are
 * passed straight through. Two MutableState holders are shared with the caller, so it sees the
 * lock flag and the selected track index change as the overlay writes them.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Back calls releasePlayer before the caller's handler, so playback stops before navigation runs.
 * The overlay's isLocked and onLockedStateToggle use the caller's controlsLocked flag, which is
 * separate from the view model's toggleControlsLock.
 */
@Composable
fun PlayerControlsOverlay(
    viewModel: PlayerViewModel,
    onBackClick: () -> Unit,
    uiState: State<PlayerUiState>,
    availableQualities: List<VideoQuality>,
    availableAudioTracks: List<AudioTrack>,
    availableSubtitleTracks: List<SubtitleTrack>,
    playbackPosition: Long,
    playbackDuration: Long,
    playbackSpeed: Float,
    title: String,
    subtitle: String?,
    controlsLocked: MutableState<Boolean>,
    selectedTrackIndex: MutableState<Int>,
) {
    // On a track change, the index is taken from the callback. It is
    // written to the shared selectedTrackIndex and then passed to applySelectedTrack.
    ControlsOverlay(
        uiState = uiState.value,
        // Controls are hidden while loading, buffering or casting
        visible = !uiState.value.isLoading && !(uiState.value.isBuffering) && !uiState.value.isCasting,
        onBackClick = { viewModel.releasePlayer(); onBackClick() },
        onPlayPause = { viewModel.togglePlayPause() },
        onSkipBack = { viewModel.seekBackward() },
        onSkipForward = { viewModel.seekForward() },
        onSeek = { viewModel.seekTo(it) },
        onLockToggle = { viewModel.toggleControlsLock() },
        isLocked = controlsLocked.value,
        onLockedStateToggle = { controlsLocked.value = !controlsLocked.value },
        onSelectedTrackIndexChanged = {
            selectedTrackIndex.value = it
            viewModel.applySelectedTrack(selectedTrackIndex.value)
        },
        onShowQualitySelector = { viewModel.showQualitySelector() },
        onShowAudioSelector = { viewModel.showAudioSelector() },
        onShowSubtitleSelector = { viewModel.showSubtitleSelector() },
        availableQualities = availableQualities,
        availableAudioTracks = availableAudioTracks,
        availableSubtitleTracks = availableSubtitleTracks,
        playbackPosition = playbackPosition,
        playbackDuration = playbackDuration,
        playbackSpeed = playbackSpeed,
        title = title,
        subtitle = subtitle,
    )
}
