/*
 * Controls playback through either an ExoPlayer manager or an mpv manager, and also reads or
 * drives a cast session. The mode follows isMpvMode and the playerType in the shared _uiState
 * flow. Backgrounding the app cancels the running jobs and stops both players, then sets a flag
 * that makes foregrounding call loadStream again. onCleared and releasePlayer first snapshot the
 * position, duration and session id, then tear the players down. They save that snapshot on
 * applicationScope so the save can run after this ViewModel is gone. Every local seek ends with
 * scheduleForcedHeartbeat.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.os.SystemClock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import castmedia.SeekOptions
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.AudioTrack
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import dev.jdtech.mpv.MPVLib

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.player.MpvPlayerManager

import timber.log.Timber

/**
 * The UI state flow is injected rather than created here, so other holders of the same
 * MutableStateFlow see every update made by this class.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val playerManager: ExoPlayerManager,
    internal val mpvPlayerManager: MpvPlayerManager,
    private val applicationScope: CoroutineScope,
    private val adsRequestBus: AdsRequestBus,
    private val castController: CastController,
    internal val secureAccessCoordinator: SecureAccessCoordinator,
    private val _uiState: MutableStateFlow<PlayerUiState>,
    private val streamTokenRefusedHandler: () -> Unit,
    private val castSessionListener: CastSessionListener
) : ViewModel() {

    private var loadStreamJob: Job? = null
    private var progressSaveJob: Job? = null
    var castStartJob: Job? = null
    /**
     * While true, play() does nothing and onAppBackgrounded skips its teardown.
     */
    var playbackBlocked = false
    /**
     * Set only by resetVideoTrack, to whether the current stream is live TV.
     */
    private var qualityChangeAwaitingResult = false
    private var forcedHeartbeatJob: Job? = null
    private var positionUpdateJob: Job? = null
    /**
     * Handed to the save in onCleared or releasePlayer and nulled at once, so the same id is
     * passed to at most one of those saves.
     */
    private var playbackSessionId: String? = null
    /**
     * Zero means nothing to restore, because restorePosition only seeks when this is above zero.
     */
    private var savedPosition = 0L
    /**
     * Blocks a second background teardown from running, and tells onAppForegrounded whether a
     * reload is owed.
     */
    private var shouldRestorePlaybackAfterBackground = false
    /**
     * Volatile so the write in onCleared is seen by threads other than the one that ran it.
     */
    @Volatile
    private var cleared = false

    fun onAppBackgrounded() {
        if (shouldRestorePlaybackAfterBackground) return

        // Casting or blocked playback is left untouched, and the flag stays false, so the next
        // foreground does not reload.
        if (_uiState.value.isCasting || playbackBlocked) return

        shouldRestorePlaybackAfterBackground = true
        loadStreamJob?.cancel()
        castStartJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()
        stopPresence()

        val currentState = _uiState.value
        val castState = castController.castStateHolder.state.value
        // The position source is picked in order: a connected cast session, then the mpv position
        // held in UI state, then ExoPlayer.
        val currentPosition = when {
            currentState.isCasting && castState.isConnected -> castState.positionMs
            currentState.playerType == "mpv" -> currentState.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        // The saved values come from the snapshot taken above, so the player resets below cannot
        // change what gets saved.
        viewModelScope.launch {
            saveBackgroundState(currentPosition, currentState.duration)
        }

        // The players are reset only after the position was read, because reading afterwards would
        // return the position of a reset player.
        playerManager.pause()
        playerManager.reset()
        mpvPlayerManager.stop()
        _uiState.update { it.copy(isSwitchingToNextEpisode = false, isPlaying = false) }
    }

    /**
     * Clearing the flag before loadStream makes a repeated foreground call a no-op until the next
     * background teardown.
     */
    fun onAppForegrounded() {
        if (!shouldRestorePlaybackAfterBackground) return

        shouldRestorePlaybackAfterBackground = false
        loadStream()
    }

    fun nextEpisodeAvailable(): Boolean = _uiState.value.nextEpisode != null

    override fun onCleared() {
        cleared = true
        // A reconnect still in progress is marked finished, and its activity time is stamped from
        // the monotonic elapsedRealtime clock.
        if (secureAccessCoordinator.reconnecting) {
            secureAccessCoordinator.reconnecting = false
            secureAccessCoordinator.lastActivityTime = SystemClock.elapsedRealtime()
        }

        castStartJob?.cancel()
        // The identity check detaches the cast host only if it is still this ViewModel's listener,
        // so a host registered by someone else stays in place.
        if (castController.playerHost === castSessionListener) {
            castController.playerHost = null
        }
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()
        stopPresence()

        // Capture position and session id before releasing the player.
        val uiState = _uiState.value
        val castState = castController.castStateHolder.state.value
        val currentPosition = when {
            uiState.isCasting && castState.isConnected -> castState.positionMs
            uiState.playerType == "mpv" -> uiState.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        val duration = uiState.duration
        val sessionId = playbackSessionId
        playbackSessionId = null

        // viewModelScope is cancelled when the ViewModel is cleared, so the save runs on
        // applicationScope to reach completion.
        applicationScope.launch {
            saveClearedState(currentPosition, duration, sessionId)
        }

        // Each release is wrapped on its own, so an ExoPlayer failure still lets mpv stop and the
        // callbacks and references below be cleared.
        try {
            playerManager.reset()
        } catch (e: Exception) {
            Timber.e(e, "Error releasing ExoPlayer")
        }

        try {
            mpvPlayerManager.stop()
        } catch (e: Exception) {
            Timber.e(e, "Error releasing MpvPlayer")
        }

        clearMpvCallbacks()
        playerManager.playerScreenState = null
        playerManager.playbackRequest = null
        // The stream source is cleared only if it is still this ViewModel's handler, compared by
        // identity.
        if (playerManager.streamSource === streamTokenRefusedHandler) {
            playerManager.streamSource = null
        }
        super.onCleared()
    }

    /**
     * Follows the same snapshot-then-release order as onCleared but leaves the cast job and cast
     * host alone, and ends by requesting the player-exit ad slot.
     */
    fun releasePlayer() {
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()
        stopPresence()

        // Capture position and session id before releasing the player.
        val uiState = _uiState.value
        val castState = castController.castStateHolder.state.value
        val currentPosition = when {
            uiState.isCasting && castState.isConnected -> castState.positionMs
            uiState.playerType == "mpv" -> uiState.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        val duration = uiState.duration
        val sessionId = playbackSessionId
        playbackSessionId = null

        applicationScope.launch {
            saveReleasedState(currentPosition, duration, sessionId)
        }

        playerManager.reset()
        mpvPlayerManager.stop()

        val isLiveTV = _uiState.value.isLiveTV
        applicationScope.launch {
            // Live TV sends playerMode "live"; any other stream sends a null mode.
            val ctx = AdRequestContext(isLiveTV = isLiveTV, playerMode = if (isLiveTV) "live" else null)
            adsRequestBus.request(AdSlot.PLAYER_EXIT, ctx)
        }
    }

    fun play() {
        if (playbackBlocked) return
        if (isMpvMode()) {
            // In mpv mode, play only reloads when the stream is not seekable; otherwise it leaves
            // mpv as it is.
            if (!mpvPlayerManager.seekable) {
                mpvPlayerManager.reload()
            }
        } else {
            playerManager.play()
        }
    }

    fun pause() {
        if (isMpvMode()) {
            // Only pause while mpv is playing.
            if (_uiState.value.isPlaying) {
                // mpv exposes only a toggle, so it is called only while isPlaying; calling it
                // while paused would resume playback instead.
                mpvPlayerManager.togglePause()
            }
        } else {
            playerManager.pause()
        }
    }

    fun playAgain() {
        _uiState.update {
            // Resetting to the normal player and clearing every end-screen field keeps the end
            // screen from showing again after the reload.
            it.copy(
                playerType = "normal",
                playbackEndReason = null,
                endScreenTitle = null,
                endScreenMessage = null,
                endScreenAction = null
            )
        }
        shouldRestorePlaybackAfterBackground = false
        loadStream()
    }

    fun retry() {
        shouldRestorePlaybackAfterBackground = false
        // The ExoPlayer error is cleared before loadStream so the reload does not start in the
        // error state.
        playerManager.clearError()
        _uiState.update { it.copy(playerType = "normal") }
        loadStream()
    }

    fun seekForward(durationMs: Long) {
        if (isMpvMode()) {
            val newPos = _uiState.value.currentPosition + durationMs
            val dur = _uiState.value.duration
            // The clamp applies only when the duration is known. For example, position 590000 plus
            // 30000 with duration 600000 seeks to 600000, while with duration 0 it seeks to
            // 620000.
            mpvPlayerManager.seekTo(if (dur > 0) newPos.coerceAtMost(dur) else newPos)
        } else {
            playerManager.exoPlayer?.let { player ->
                val duration = player.duration
                val newPos = player.currentPosition + durationMs
                val coerced = if (duration != C.TIME_UNSET && duration > 0) newPos.coerceAtMost(duration) else newPos
                player.seekTo(coerced)
                // positionFlow is set to the target right away, so observers see the new position
                // without waiting for the player to report it.
                playerManager.positionFlow.value = coerced
            }
        }
        // Every local seek path ends here, in both mpv and ExoPlayer modes.
        scheduleForcedHeartbeat()
    }

    fun seekBackward(durationMs: Long) {
        if (isMpvMode()) {
            val newPos = _uiState.value.currentPosition - durationMs
            // Only the lower bound needs clamping: position 5000 minus 10000 seeks to 0.
            mpvPlayerManager.seekTo(newPos.coerceAtLeast(0L))
        } else {
            playerManager.exoPlayer?.let { player ->
                val newPos = (player.currentPosition - durationMs).coerceAtLeast(0L)
                player.seekTo(newPos)
                playerManager.positionFlow.value = newPos
            }
        }
        scheduleForcedHeartbeat()
    }

    fun savePosition() {
        // The position is always read from the ExoPlayer manager, whichever player mode is active.
        savedPosition = playerManager.getCurrentPosition()
    }

    fun restorePosition() {
        if (savedPosition > 0) {
            playerManager.seekTo(savedPosition)
        }
    }

    fun seekTo(positionMs: Long) {
        if (isMpvMode()) {
            mpvPlayerManager.seekTo(positionMs)
        } else {
            playerManager.exoPlayer?.seekTo(positionMs)
            playerManager.positionFlow.value = positionMs
        }
        scheduleForcedHeartbeat()
    }

    fun seekCastTo(positionMs: Long) {
        runCatching {
            // With no cast session this is a no-op, and runCatching swallows any failure from the
            // seek.
            castController.castSession?.seek(SeekOptions(positionMs))
        }
    }

    fun playNextEpisode() {
        val next = _uiState.value.nextEpisode ?: return
        // Casting returns before the local position is read and before the next episode is
        // consumed.
        if (_uiState.value.isCasting) return

        val uiState = _uiState.value
        val currentPosition = if (uiState.playerType == "mpv") {
            uiState.currentPosition
        } else {
            playerManager.getCurrentPosition()
        }

        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()

        // Nulling nextEpisode makes repeated taps return at the first check while the switch is in
        // progress.
        _uiState.update { it.copy(isSwitchingToNextEpisode = true, nextEpisode = null) }

        viewModelScope.launch {
            startNextEpisode(currentPosition, uiState.duration, next)
        }
    }

    fun selectAudioTrack(track: AudioTrack) {
        if (isMpvMode()) {
            // The mpv property is written only while the manager is observing. A failure is passed
            // to onError as a message rather than thrown.
            if (mpvPlayerManager.observing) {
                // Report a failed mpv property change to the error callback.
                runCatching { MPVLib.setPropertyInt("aid", track.trackIndex) }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.errorMessage(error)) }
            }
        } else {
            val selector = playerManager.trackSelector ?: return
            val player = playerManager.exoPlayer ?: return
            val tracks = player.currentTracks
            val groups = tracks.groups
            // Out-of-range indexes or a non-audio group end the call silently. For example, with 3
            // groups a groupIndex of 3 returns here.
            if (track.groupIndex < 0 || track.groupIndex >= groups.size) return
            val group = groups[track.groupIndex]
            if (group.type != C.TRACK_TYPE_AUDIO) return
            if (track.trackIndex < 0 || track.trackIndex >= group.length) return
            // setOverrideForType replaces any existing audio override, so only one chosen audio
            // track applies at a time.
            val override = TrackSelectionOverride(group.mediaTrackGroup, track.trackIndex)
            selector.setParameters(
                selector.buildUponParameters()
                    .setOverrideForType(override)
                    .build()
            )
            Timber.d("Audio track selected: ${track.displayName}, group=${track.groupIndex}, index=${track.trackIndex}, lang=${track.language}")
        }
        // The ExoPlayer branch can return early, but this line runs only in mpv mode, so those
        // returns never skip it.
        if (isMpvMode()) refreshMpvTrackState()
    }

    fun resetAudioTrack() {
        if (isMpvMode()) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyString("aid", "auto") }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.errorMessage(error)) }
            }
        } else {
            val selector = playerManager.trackSelector ?: return
            selector.setParameters(
                selector.buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .setPreferredAudioLanguage(playerManager.resolvePreferredAudioLanguage())
                    .build()
            )
            Timber.d("resetAudioTrack")
        }
        if (isMpvMode()) refreshMpvTrackState()
    }

    fun resetVideoTrack() {
        // This is true only for live TV and false for anything else.
        qualityChangeAwaitingResult = _uiState.value.isLiveTV
        if (isMpvMode()) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyString("vid", "auto") }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.errorMessage(error)) }
            }
        } else {
            // The applied and pending video-override state is cleared before the selector is
            // rebuilt.
            playerManager.videoOverrideApplied = false
            playerManager.pendingVideoTrack = null
            val selector = playerManager.trackSelector
            val player = playerManager.exoPlayer
            if (selector != null && player != null) {
                val params = selector.buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .setMaxVideoBitrate(ExoPlayerManager.qualityToBitrate(playerManager.userPreferences.videoQuality))
                    .build()
                selector.setParameters(params)
                Timber.d("resetVideoTrack")
                ExoPlayerManager.recoverPlayer(player)
            } else {
                // Without a selector or player, no parameters are applied here; the reset is
                // recorded only through this flag.
                playerManager.trackOverridePending = true
            }
        }
        if (isMpvMode()) refreshMpvTrackState()
    }

}
