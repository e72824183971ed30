/*
 * Mirrors the player manager's playback and error flows into the screen's UI state, reacts to IMA
 * ad events, and keeps presence reporting in step with whether playback is local or cast. Two
 * PlaybackReporter tickers share one progress-saving path, and each is gated on the current
 * isCasting flag so only the active side reports. openSession stores the session id, heartbeat
 * cadence and resume position that later reporting depends on, while embed playback ends the
 * previous session and stops presence instead. All mutable state is private fields plus _uiState,
 * changed from viewModelScope coroutines.
 */
package com.alsario.phone.presentation.screens.player

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.repository.AuthRepositoryImpl
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.PlaybackSessionInfo
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.AuthRepository
import session.PlaybackReporter
import timber.log.Timber

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val playerManager: ExoPlayerManager,
    private val authRepository: AuthRepository,
    private val adsController: AdsController,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PlayerUiState())

    private var playbackSessionId: String? = null
    private var serverResumePositionMs: Long? = null
    private var lastPlaybackHeartbeatAtMs: Long = 0L
    /**
     * Default of 30 s; openSession replaces it with the session's own interval.
     */
    private var heartbeatIntervalMs: Long = 30_000L
    private var preRollPlacement: AdPlacement? = null
    private var presencePauseJob: Job? = null
    /**
     * While this is null, onLocalPlayingChanged leaves the phone ticker alone.
     */
    private var presenceTarget: Pair<Long, Long>? = null
    internal var vmapActive: Boolean = false
    private var vodStreamRefreshSource: StreamRefreshSource? = null

    /**
     * The phone ticker saves progress only while not casting; the cast ticker below does the
     * reverse, so at most one of them writes.
     */
    private val phonePresence = PlaybackReporter("phone") { pos, durMs, paused ->
        if (!_uiState.value.isCasting) savePlaybackProgress(pos, durMs, paused)
    }
    private val castPresence = PlaybackReporter("cast") { pos, durMs, paused ->
        if (_uiState.value.isCasting) savePlaybackProgress(pos, durMs, paused)
    }

    private fun observePlayerState() {
        viewModelScope.launch {
            playerManager.playbackState.collect { state ->
                val isPlaying = state == ExoPlayer.STATE_READY && playerManager.isPlaying()
                val isBuffering = state == ExoPlayer.STATE_BUFFERING
                _uiState.update {
                    it.copy(
                        isBuffering = isBuffering,
                        isPlaying = isPlaying
                    )
                }
            }
        }
        viewModelScope.launch {
            playerManager.errorState.collect { error ->
                _uiState.update { it.copy(error = error) }
            }
        }
    }

    // IMA ad events drive the ad playback state. With VMAP the placement comes
    // from the ads config for the slot, otherwise from the pre-roll placement.
    internal fun onImaAdEvent(slot: AdSlot, event: AdEvent) {
        // If no placement is found, the event is dropped and no coroutine is launched.
        val placement = if (vmapActive) {
            adsController.adsConfig.value.firstVastPlacement(slot)
        } else {
            preRollPlacement
        } ?: return
        viewModelScope.launch {
            when (event) {
                AdEvent.STARTED -> {
                    // An ad start halts presence and content playback and closes the previous
                    // session before marking the screen as loading and buffering.
                    phonePresence.pause()
                    play(false)
                    endPreviousSession()
                    _uiState.update {
                        it.copy(
                            initialPreRollStarted = true,
                            isAdPlaying = true,
                            isInitialLoad = true,
                            isBuffering = true,
                        )
                    }
                    applyPlaybackIntent()
                }
                // Only the ad flag is cleared here; the other loading flags set on STARTED are
                // left as they are.
                AdEvent.CONTENT_RESUME_REQUESTED -> {
                    _uiState.update { it.copy(isAdPlaying = false) }
                    playerManager.clearContentBrandingMetadata()
                }
                else -> Unit
            }
        }
    }

    /** Active time on the phone resumes its ticker — never during a cast session. */
    internal fun onLocalPlayingChanged(isPlaying: Boolean) {
        // Any pending grace-window job is cancelled first, so a quick pause followed by play never
        // reports a pause.
        presencePauseJob?.cancel()
        if (_uiState.value.isCasting) return
        if (presenceTarget == null) return
        if (isPlaying) {
            phonePresence.resume()
        } else {
            // Paused: pause the ticker and report the pause only after a grace
            // window, so a momentary pause does not suspend presence.
            presencePauseJob = viewModelScope.launch {
                delay(3000L)
                // The flag is set only if the ticker is not already paused, so pausedTicks is not
                // reset a second time.
                synchronized(phonePresence) {
                    if (!phonePresence.isPaused) {
                        phonePresence.isPaused = true
                        phonePresence.pausedTicks = 0
                    }
                }
                savePlaybackProgress(isPaused = true)
            }
        }
    }

    private suspend fun openEmbedIfNeeded(isEmbed: Boolean, embedUrl: String?, title: String?): Boolean {
        // False tells the caller to continue with normal stream playback; true means the embed URL
        // has taken over.
        if (!isEmbed) return false

        endPreviousSession()
        stopPresence()
        vodStreamRefreshSource = null

        _uiState.update {
            it.copy(
                title = title?.takeIf { value -> !value.isBlank() } ?: it.title,
                embedUrl = embedUrl,
            )
        }

        return true
    }


    private fun openSession(result: Result<PlaybackSessionInfo>): PlaybackSessionInfo? = when (result) {
        is Result.Success -> {
            val session = result.data
            // A success with a blank stream URL is treated like a failure: the session id is
            // cleared and null is returned.
            if (session.streamUrl.isBlank()) {
                playbackSessionId = null
                null
            } else {
                playbackSessionId = session.sessionId
                lastPlaybackHeartbeatAtMs = SystemClock.elapsedRealtime()
                // For example, 15 gives 15000 ms, while 0, a negative value or null falls back to
                // 30000 ms.
                val intervalSeconds = session.heartbeatIntervalSeconds?.takeIf { it > 0 }
                heartbeatIntervalMs = (intervalSeconds ?: 30L) * 1000L
                // Adopt the server's per-session heartbeat cadence on the
                // presence ticker too (null keeps the current interval).
                phonePresence.setIntervalSeconds(intervalSeconds)
                castPresence.setIntervalSeconds(intervalSeconds)
                // For example, 90 seconds becomes 90000 ms; 0 or null leaves no resume position.
                serverResumePositionMs = session.resumePositionSeconds?.takeIf { it > 0 }?.times(1000)
                session
            }
        }
        else -> {
            playbackSessionId = null
            null
        }
    }

    internal suspend fun performDeviceHeartbeat(reason: String) {
        // Failures are only logged with the given reason; success and loading results are ignored.
        when (val result = (authRepository as AuthRepositoryImpl).sendDeviceHeartbeat()) {
            is Result.Success -> Unit
            is Result.Error -> Timber.w(result.exception, "Device heartbeat failed ($reason)")
            is Result.Loading -> Unit
        }
    }

}
