/*
 * Routes player commands from the screen to one of two engines, depending on isMpvMode: mpv
 * through MPVLib property writes, or ExoPlayer through its manager and track selector. Screen
 * state lives in _uiState and is changed only through copies of PlayerState. Track, volume and
 * play/pause calls branch on the engine mode, while the overlay toggles only flip flags in that
 * state. The connection-limit and PIN prompts store an in-flight flag in the state before
 * launching work in viewModelScope, so a repeated tap returns early. Sign-out runs in the injected
 * applicationScope, so clearing this view model does not cancel it.
 */
package com.alsario.phone.presentation.screens.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import app.player.MpvPlayerManager
import app.util.coerceInFloat
import com.alsario.phone.R
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.local.datastore.TokenManager.ForceLogoutReason
import com.alsario.phone.data.repository.PlaybackConnectionsRepository
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SubtitleOption
import com.alsario.phone.domain.model.VideoTrack
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dev.jdtech.mpv.MPVLib
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val playerManager: ExoPlayerManager,
    val mpvPlayerManager: MpvPlayerManager,
    private val tokenManager: TokenManager,
    private val applicationScope: CoroutineScope,
    private val castController: CastController,
    private val playbackConnectionsRepository: PlaybackConnectionsRepository,
) : ViewModel() {

    /**
     * In mpv mode the "sid" property is written only while the manager is observing, and any
     * failure is passed to onError. On the ExoPlayer path every index is bounds-checked and the
     * group must be a text group, otherwise nothing happens; for example, groupIndex 3 with only
     * two groups is ignored.
     */
    fun selectSubtitleTrack(option: SubtitleOption) {
        if (isMpvMode) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyInt("sid", option.trackIndex) }
                    .onFailure { mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(it)) }
            }
        } else {
            val trackSelector = playerManager.trackSelector
            if (trackSelector != null) {
                val player = playerManager.exoPlayer
                if (player != null) {
                    val groups = player.currentTracks.groups
                    if (option.groupIndex in 0 until groups.size) {
                        val group = groups[option.groupIndex]
                        if (group.type == C.TRACK_TYPE_TEXT) {
                            if (option.trackIndex in 0 until group.length) {
                                // The override replaces any earlier text override for that group
                                // type. Re-enabling the text type makes the chosen track render
                                // even if subtitles were switched off before.
                                trackSelector.setParameters(
                                    trackSelector.buildUponParameters()
                                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, option.trackIndex))
                                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                                )
                                Timber.d("Selected subtitle track: ${option.label} (${option.language})")
                            }
                        }
                    }
                }
            }
        }
        // This second mpv pass runs after the sid write. The subtitle track is found by matching
        // mpv's track id against trackIndex, but its list position is what builds the property
        // path. For example, sub id 2 at position 5 reads track-list/5/external-filename, and when
        // no filename comes back nothing is fetched.
        if (isMpvMode) {
            resetSubtitleOverlay()
            val targetTrackIndex = option.trackIndex
            if (mpvPlayerManager.observing) {
                val mpvSubTrack = MpvPlayerManager.getTracks("sub").firstOrNull { it.id == targetTrackIndex }
                if (mpvSubTrack != null) {
                    // External subtitle files are rendered by the app's own overlay
                    val externalFilename = MpvPlayerManager.getStringProperty("track-list/${mpvSubTrack.index}/external-filename")
                    if (externalFilename != null) {
                        fetchAndParseSubtitles(externalFilename)
                    }
                }
            }
            // Runs on every mpv selection, even when the manager is not observing.
            refreshMpvTrackState()
        }
    }

    fun selectVideoTrack(track: VideoTrack) {
        // Becomes true only when the current screen is live TV and is recorded before the engine
        // switches tracks.
        qualityChangeAwaitingResult = _uiState.value.isLiveTV
        if (isMpvMode) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyInt("vid", track.trackIndex) }
                    .onFailure { mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(it)) }
            }
        } else {
            playerManager.selectVideoTrack(track)
        }
        if (isMpvMode) {
            refreshMpvTrackState()
        }
    }

    /**
     * Callers pass a 0..1 level, and mpv's volume property uses a 0..100 scale, so 0.5 becomes
     * 50.0. Exceptions from the property write are swallowed. In mpv mode the state keeps the
     * value exactly as passed, while the ExoPlayer path stores the clamped value.
     */
    fun setVolume(volume: Float) {
        if (isMpvMode) {
            if (MpvPlayerManager.supportsMpv() && mpvPlayerManager.observing) {
                try {
                    MPVLib.setPropertyDouble("volume", coerceInFloat(volume, 0f, 1f) * 100.0)
                } catch (_: Exception) {}
            }
            _uiState.update { it.copy(volume = volume) }
        } else {
            playerManager.exoPlayer?.volume = coerceInFloat(volume, 0f, 1f)
            val playbackStateFlow = playerManager.playbackStateFlow
            playbackStateFlow.value = playbackStateFlow.value.copy(volume = coerceInFloat(volume, 0f, 1f))
        }
    }

    fun showAudioSelector() {
        _uiState.update {
            it.copy(
                isAudioSelectorVisible = true,
            )
        }
    }

    fun showControls() {
        // While the controls are locked, requests to show them are ignored.
        if (_uiState.value.areControlsLocked == false) {
            _uiState.update {
                it.copy(
                    areControlsVisible = true,
                )
            }
        }
    }

    fun showQualitySelector() {
        _uiState.update {
            it.copy(
                isQualitySelectorVisible = true,
            )
        }
    }

    fun showSubtitleSelector() {
        _uiState.update {
            it.copy(
                isSubtitleSelectorVisible = true,
            )
        }
    }

    fun signInAgain() {
        // Both prompts are cleared first, so neither stays on screen while the logout runs.
        _uiState.update { it.copy(connectionLimit = null, reauthPrompt = null) }
        applicationScope.launch { tokenManager.clearTokensWithForceLogout(ForceLogoutReason.REAUTH_REQUIRED) }
    }

    fun stopCasting() {
        castController.stopCasting()
    }

    fun stopConnectionAndWatchHere(connectionId: Long) {
        // Does nothing when there is no connection-limit prompt or a stop is already in flight, so
        // repeated taps send one request.
        val currentLimit = _uiState.value.connectionLimit ?: return
        if (currentLimit.stopInFlight) return
        _uiState.update { it.copy(connectionLimit = currentLimit.copy(stopInFlight = true)) }
        viewModelScope.launch {
            when (val result = playbackConnectionsRepository.stopConnection(connectionId)) {
                is Result.Success -> playAgain()
                is Result.Error -> {
                    // The state is read again after the request because the prompt may have been
                    // dismissed meanwhile, in which case the result is dropped. When withError
                    // returns null, no error is shown and playback is retried.
                    val limit = _uiState.value.connectionLimit ?: return@launch
                    val withError = limit.withError(result.exception)
                    if (withError == null) playAgain()
                    else _uiState.update { it.copy(connectionLimit = withError) }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun submitPlaybackPin(pin: String) {
        val prompt = _uiState.value.pinPrompt ?: return
        if (prompt.verifying) return
        // Only exactly four digits are accepted. Input such as "123" or "12a4" shows the wrong-PIN
        // text and resets the digit count without any request.
        val isExact = pin.length == 4 && pin.all { it.isDigit() }
        if (!isExact) {
            _uiState.update {
                it.copy(
                    pinPrompt = prompt.copy(
                        errorText = R.string.playback_pin_wrong,
                        enteredDigitCount = 0,
                    ),
                )
            }
            return
        }
        // verifying is set before the coroutine starts, so a second submit returns at the check
        // above.
        _uiState.update { it.copy(pinPrompt = prompt.copy(verifying = true, errorText = null)) }
        viewModelScope.launch { verifyPin(prompt, pin) }
    }

    fun toggleCastPlayPause() {
        // A null cast session does nothing, and any throwable from the toggle is swallowed.
        try {
            castController.castSession?.togglePlayPause()
        } catch (_: Throwable) {}
    }

    fun toggleControls() {
        // Ignored while locked. The lock toggle below has no such check, so a locked screen can
        // always be unlocked.
        if (_uiState.value.areControlsLocked == false) {
            _uiState.update {
                it.copy(
                    areControlsVisible = it.areControlsVisible == false,
                )
            }
        }
    }

    fun toggleControlsLock() {
        _uiState.update {
            it.copy(
                areControlsLocked = it.areControlsLocked == false,
            )
        }
    }

    fun togglePlayPause() {
        // When playback is blocked, neither engine receives the toggle.
        if (!playbackBlocked) {
            if (isMpvMode) {
                mpvPlayerManager.togglePause()
            } else {
                playerManager.togglePlayPause()
            }
        }
    }
    /**
     * The single source of screen state that every method above reads and copies.
     */
    val _uiState: MutableStateFlow<PlayerState> = MutableStateFlow(PlayerState())
    var playbackBlocked: Boolean = false
    /**
     * Set by selectVideoTrack; it is true only for quality changes made on live TV.
     */
    private var qualityChangeAwaitingResult = false
}
