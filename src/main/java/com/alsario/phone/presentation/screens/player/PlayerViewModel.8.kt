/*
 * Keeps the player screen's state in _uiState and drives either the ExoPlayer-backed manager or
 * the mpv manager, chosen by the playerType in that state, plus hand-offs to and from a cast
 * session. Every helper changes _uiState through update with copy, so each change swaps the whole
 * snapshot at once. The resume position comes from resumeOverrideMs, which restarts and cast
 * hand-offs set and restorePlaybackProgress uses once. Failing that, it comes from stored progress
 * or from serverResumePositionMs when either is above five seconds. savePlaybackProgress writes
 * the position locally and then to the backend, throttled against lastSavedPosition.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.data.repository.PlaybackConnectionsRepository
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.player.MpvPlayerManager
import app.player.RateLimiter
import app.player.SubtitleCue
import timber.log.Timber
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase

@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val playerManager: ExoPlayerManager,
    val mpvPlayerManager: MpvPlayerManager,
    private val savePlaybackProgressUseCase: SavePlaybackProgressUseCase,
    private val getPlaybackProgressUseCase: GetPlaybackProgressUseCase,
    private val castController: CastController,
    private val playbackConnectionsRepository: PlaybackConnectionsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private companion object {
        private object DefaultBackendBaseUrl { const val VALUE = "https://backend.example/api/" }
    }

    /**
     * Once set, restartAfterStreamTokenRefusal refuses to restart; volatile so a write from
     * another thread is seen at once.
     */
    @Volatile
    private var cleared = false
    private var nextEpisodeJob: Job? = null
    var playbackBlocked = false
    /**
     * One-shot resume position that wins over stored progress and over startFromBeginning;
     * restorePlaybackProgress clears it when read.
     */
    internal var resumeOverrideMs: Long? = null
    /**
     * Fallback used only when stored progress is missing or not above 5,000 ms.
     */
    private var serverResumePositionMs: Long? = null
    private var subtitleCuesLoaded = false
    private var subtitleFetchJob: Job? = null

    /**
     * Navigation must supply the content id; without it construction throws IllegalStateException.
     */
    private val contentId: String = checkNotNull(savedStateHandle[NavigationHelper.CONTENT_ID_ARG]) { "PlayerViewModel requires a contentId" }
    /**
     * A missing argument means playback resumes from saved progress.
     */
    private val startFromBeginning: Boolean = savedStateHandle.get<Boolean>("startFromBeginning") ?: false

    val _uiState = MutableStateFlow(PlayerUiState())
    private var parsedSubtitleCues: List<SubtitleCue> = emptyList()
    /**
     * Checked before every automatic restart after a refused stream token, so repeated refusals
     * stop restarting once tryAcquire fails.
     */
    private val streamTokenRecoveryBudget = RateLimiter()

    private fun refreshConnectionHolders() {
        viewModelScope.launch {
            // Any non-success result is ignored and leaves the state as it was.
            when (val result = playbackConnectionsRepository.getConnections()) {
                is Result.Success -> {
                    val info = result.data
                    _uiState.update { state ->
                        val connection = state.connectionLimit ?: return@update state
                        // The fetched info replaces the old one, except that a null allowed keeps
                        // the previous value, and stopInFlight is reset to false.
                        state.copy(
                            connectionLimit = connection.copy(
                                info = info.copy(
                                    allowed = info.allowed ?: connection.info.allowed
                                ),
                                stopInFlight = false
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    private fun refreshMpvTrackState() {
        // Does nothing for ExoPlayer; only mpv track selection is mirrored here.
        if (!isMpvMode()) return
        // Takes the first selected track of each kind; with none selected the value is null, which
        // clears the shown selection.
        val selectedAudioTrack = mpvPlayerManager.getAudioTracks().firstOrNull { it.isSelected }
        val selectedSubtitle = mpvPlayerManager.getSubtitleTracks().firstOrNull { it.isSelected }
        _uiState.update {
            it.copy(
                selectedAudioTrack = selectedAudioTrack,
                selectedSubtitle = selectedSubtitle
            )
        }
    }

    private fun resetSubtitleOverlay() {
        // Cancels any running subtitle fetch before the cue list is emptied and the active cue
        // cleared.
        subtitleFetchJob?.cancel()
        parsedSubtitleCues = emptyList()
        subtitleCuesLoaded = true
        _uiState.update {
            it.copy(
                activeSubtitleCue = null
            )
        }
    }

    private fun resolveBackendRelativeUrl(rawUrl: String): String {
        if (!rawUrl.startsWith("/")) return rawUrl
        val backend = Uri.parse(DefaultBackendBaseUrl.VALUE)
        return "${backend.scheme}://${backend.authority}$rawUrl"
    }

    private fun resolveNextEpisode(ep: EpisodeStream) {
        // Cancels an earlier lookup and clears the old suggestion first, so a stale next episode
        // is not left on screen.
        nextEpisodeJob?.cancel()
        _uiState.update {
            it.copy(
                nextEpisode = null
            )
        }
        // A blank seriesId counts as this content; a different series gets no next-episode lookup.
        val seriesId = ep.seriesId.ifBlank { contentId }
        if (seriesId != contentId) return
        val season = ep.seasonNumber
        val episode = ep.episodeNumber
        nextEpisodeJob = viewModelScope.launch {
            loadNextEpisode(season, episode)
        }
    }

    private fun restartAfterStreamTokenRefusal(): Boolean {
        // Returns false without restarting when the model is cleared, playback is blocked, or a
        // cast session is active.
        if (cleared || playbackBlocked || _uiState.value.isCasting) return false
        if (!streamTokenRecoveryBudget.tryAcquire()) return false
        // For on-demand content, the current local position becomes the resume override so the
        // reloaded stream continues there; a zero position gives null. Live and catch-up get no
        // override.
        resumeOverrideMs = _uiState.value
            .takeIf { !it.isLiveTV && !it.isCatchup }
            ?.let { localPlaybackPosition() }
            ?.takeIf { it > 0L }
        // The expired-stream message is set before loadStream starts the reload.
        _uiState.update {
            it.copy(
                error = context.getString(R.string.playback_stream_expired)
            )
        }
        loadStream()
        return true
    }

    private suspend fun restorePlaybackProgress() {
        val state = _uiState.value
        // Returns before touching resumeOverrideMs, so live and catch-up leave any override in
        // place.
        if (state.isLiveTV || state.isCatchup) return

        val overrideResume = resumeOverrideMs
        resumeOverrideMs = null
        // startFromBeginning is skipped only when an explicit override exists, such as after a
        // token restart or cast hand-off.
        if (startFromBeginning && overrideResume == null) return

        // Episodes keep separate progress, for example contentId_s2_e5 for season 2 episode 5.
        val progressContentId = if (state.isEpisode) {
            "${contentId}_s${state.currentSeasonNumber}_e${state.currentEpisodeNumber}"
        } else {
            contentId
        }
        val saved = getPlaybackProgressUseCase(progressContentId)
        // Order: override, then stored position above 5,000 ms, then server position above 5,000
        // ms. For example, stored 3,000 ms with server 90,000 ms resumes at 90,000 ms.
        val savedPosition = overrideResume ?: when {
            saved?.position?.takeIf { it > 5_000L } != null -> saved.position
            else -> serverResumePositionMs?.takeIf { it > 5_000L }
        }

        if (savedPosition != null) {
            Timber.tag("PlayerViewModel").i(
                "Restoring playback progress: contentId=%s, position=%dms, source=%s",
                progressContentId,
                savedPosition,
                if (overrideResume != null) "cast_handoff" else "cache"
            )
            if (state.playerType == "mpv") mpvPlayerManager.seekTo(savedPosition)
            else playerManager.seekTo(savedPosition)
            _uiState.update { it.copy(hasSeenNonZeroProgress = true) }
        }
    }

    fun resumeLocalAfterCast(lastPositionMs: Long, wasLive: Boolean) {
        // A live hand-back does not seek to the cast position: mpv reloads, and ExoPlayer jumps to
        // its default live position.
        if (wasLive) {
            if (isMpvMode()) mpvPlayerManager.reload()
            else {
                playerManager.exoPlayer?.seekToDefaultPosition()
                playerManager.play()
            }
            return
        }
        // A non-positive position skips the seek but still resumes playback.
        if (lastPositionMs > 0L) seekTo(lastPositionMs)
        play()
        // For mpv, sends a pause toggle when the state still reports not playing after play().
        if (isMpvMode() && !_uiState.value.isPlaying) mpvPlayerManager.togglePause()
    }

    /**
     * Position of the last successful save, used to throttle later saves.
     */
    private var lastSavedPosition = 0L

    suspend fun savePlaybackProgress(
        capturedPosition: Long? = null,
        capturedDuration: Long? = null,
        forceHeartbeat: Boolean = false
    ) {
        val progress = _uiState.value

        // Nothing is saved while a blocking notice is shown.
        if (progress.blockingNotice != null) return

        val casting = castController.castStateHolder.state.value
        // While a non-live cast session is connected, the receiver's position is the one saved.
        val castingAhead = progress.isCasting && casting.isConnected && !casting.isLive
        val isMpv = progress.playerType == "mpv"
        // Skips the save while ExoPlayer plays an ad, unless the caller captured a position or the
        // cast or mpv source is used.
        if (
            capturedPosition == null &&
            !castingAhead &&
            !isMpv &&
            playerManager.exoPlayer?.isPlayingAd == true
        ) return

        val currentPosition = when {
            capturedPosition != null -> capturedPosition
            castingAhead -> casting.positionMs
            isMpv -> progress.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        // Duration comes from the caller first, then the UI state, then the cast session, and is
        // otherwise 0.
        val duration = when {
            capturedDuration != null -> capturedDuration
            progress.duration > 0L -> progress.duration
            castingAhead -> casting.durationMs
            else -> 0L
        }

        // Positions under 1 s are never saved. With the last save at 60,000 ms and the current
        // position at 63,000 ms, the save is skipped unless forceHeartbeat is true.
        if (currentPosition < 1000L) return
        if (!forceHeartbeat && abs(currentPosition - lastSavedPosition) < 5000L) return
        if (progress.isLiveTV || progress.isCatchup) return

        val saveContentId = if (progress.isEpisode) {
            "${contentId}_s${progress.currentSeasonNumber}_e${progress.currentEpisodeNumber}"
        } else contentId

        val seasonNumber = if (progress.isEpisode) {
            progress.currentSeasonNumber.toString()
        } else null
        val episodeNumber = if (progress.isEpisode) {
            progress.currentEpisodeNumber.toString()
        } else null

        // The local save runs before the backend sync. lastSavedPosition changes only after both
        // return, so an exception from either leaves the throttle where it was.
        savePlaybackProgressUseCase(
            contentId = saveContentId, position = currentPosition,
            duration = duration, title = progress.title, imageUrl = progress.imageUrl,
            seasonNumber = seasonNumber, episodeNumber = episodeNumber
        )

        syncWatchProgressToBackend(
            state = progress,
            currentPosition = currentPosition,
            duration = duration,
            forceHeartbeat = forceHeartbeat
        )

        lastSavedPosition = currentPosition
        Timber.tag("PlayerViewModel").d("Playback progress saved: contentId=%s, position=%dms/%dms", saveContentId, currentPosition, duration)
    }

}
