/*
 * Drives playback of a stream on ExoPlayer, mpv or a cast device, and keeps the backend informed
 * while it plays. startPositionUpdates runs two loops: a fast one that refreshes the position,
 * feeds it to presence and checks mid-roll and post-roll, and a slow one that saves progress
 * through syncWatchProgressToBackend. That sync uses the playback session heartbeat while
 * playbackSessionId is set, and falls back to watch-history sync otherwise. When the backend
 * refuses playback, the error is mapped to a notice state and passed to handleBlock, and
 * stopPlaybackForBlock cancels every job and ends the session. The job handles, playbackSessionId
 * and presenceTarget are shared by all these paths.
 */
package com.alsario.phone.presentation.screens.player

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.repository.UserRepositoryImpl
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.PlaybackSessionInfo
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player.ConnectionLimitState
import app.player.MpvPlayerManager
import app.player.NoticeState
import app.player.PlaybackNoticeMapper
import app.player.SubtitleCue
import app.domain.repository.StremioApi
import app.domain.repository.UserRepository
import session.PlaybackReporter
import timber.log.Timber

/**
 * Hilt injects every dependency; applicationScope outlives this view model and runs work that must
 * finish after it is cleared.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val contentRepository: StremioApi,
    private val userRepository: UserRepository,
    private val playerManager: ExoPlayerManager,
    private val mpvPlayerManager: MpvPlayerManager,
    private val castController: CastController,
) : ViewModel() {

    /**
     * Single state holder read by both loops and the sync code; changes go through update with
     * copy.
     */
    val _uiState = MutableStateFlow(PlayerUiState())

    private val contentId: String
    private val phonePresence: PlaybackReporter
    private val castPresence: PlaybackReporter

    private var loadStreamJob: Job? = null
    var castStartJob: Job? = null
    // Polls the playback position every 500 ms.
    private var positionUpdateJob: Job? = null
    // Saves watch progress every 10 s, separately from the position poll.
    private var progressSaveJob: Job? = null
    private var forcedHeartbeatJob: Job? = null
    private var presencePauseJob: Job? = null

    /**
     * Read by syncWatchProgressToBackend, which switches to the main dispatcher only to call
     * handleBlock, so the flag may be read from another thread.
     */
    @Volatile
    private var cleared = false
    /**
     * Set to true by stopPlaybackForBlock.
     */
    var playbackBlocked = false
    /**
     * A non-null id selects the heartbeat path; it is cleared when playback is blocked or the
     * backend refuses the session.
     */
    private var playbackSessionId: String? = null

    /**
     * elapsedRealtime of the last successful heartbeat; 0 means none was sent yet, so the first
     * heartbeat is never throttled.
     */
    private var lastPlaybackHeartbeatAtMs: Long = 0L

    /** Minimum gap between two playback heartbeats unless one is forced. */
    private var heartbeatIntervalMs: Long

    /**
     * The mid-roll and post-roll markers are reset each time startPositionUpdates runs.
     */
    private var nextMidRollPositionMs = 0L
    private var midRollInFlight = false
    private var postRollHandled = false

    /**
     * Content and episode ids that presence reports on; null means presence is off, and
     * updatePresencePosition then does nothing.
     */
    private var presenceTarget: Pair<Long?, Long?>? = null

    /**
     * Cues are used only when this flag is set and the list is not empty.
     */
    private var subtitleCuesLoaded = false
    private var parsedSubtitleCues: List<SubtitleCue> = emptyList()

    /**
     * Starts presence reporting for the given content and episode ids. A content key that is
     * not a number stops presence instead.
     */
    private fun startPresence(contentKey: String?, episodeKey: String?) {
        // "42" gives 42, while a blank or non-numeric key gives null and stops presence.
        val contentLong = contentKey?.takeIf { it.isNotBlank() }?.toLongOrNull()
        if (contentLong == null) {
            stopPresence()
            return
        }
        // A non-numeric episode key still starts presence, with a null episode id.
        val episodeLong = episodeKey?.takeIf { it.isNotBlank() }?.toLongOrNull()
        presenceTarget = contentLong to episodeLong
        presencePauseJob?.cancel()
        activePresence().start(contentId = contentLong, episodeId = episodeLong)
    }

    /** Returns true when the error is a playback refusal, which is then handled as a block. */
    private fun stopOnRefusal(error: Throwable): Boolean {
        // A null mapping means the error is not a refusal, so false tells the caller to handle it
        // the normal way.
        val state = PlaybackNoticeMapper.toPlaybackState(error) ?: return false
        handleBlock(state)
        return true
    }

    /**
     * Stops all playback work while keeping the blocked state, and ends the playback session
     * on the backend if one was open.
     */
    private fun stopPlaybackForBlock() {
        playbackBlocked = true
        loadStreamJob?.cancel()
        castStartJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()

        val sessionId: String?
        sessionId = playbackSessionId.also { playbackSessionId = null }
        stopPresence()
        if (_uiState.value.isCasting) {
            castController.stopCasting()
        }
        // Both engines are stopped, because either one may be the active player.
        playerManager.pause()
        playerManager.reset()
        mpvPlayerManager.stop()
        if (sessionId != null) {
            // Runs on the application scope so the session is closed even if the view model goes away.
            applicationScope.launch {
                contentRepository.endPlaybackSession(sessionId)
            }
        }
    }

    fun stopPresence() {
        presencePauseJob?.cancel()
        presenceTarget = null
        phonePresence.stop()
        castPresence.stop()
    }

    /**
     * Cancelling the previous jobs first keeps two loops from running after a repeated call.
     */
    private fun startPositionUpdates() {
        nextMidRollPositionMs = 0L
        midRollInFlight = false
        postRollHandled = false
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            while (isActive) {
                // The MPV player reports its position itself.
                if (_uiState.value.playerType != "mpv") {
                    playerManager.updatePlaybackPosition()
                }
                updatePresencePosition()
                checkMidRoll()
                checkPostRoll()
                delay(500)
            }
        }
        // Periodic progress sync to the backend.
        progressSaveJob?.cancel()
        // The first save happens 10 s after start, not immediately.
        progressSaveJob = viewModelScope.launch {
            while (isActive) {
                delay(10_000)
                savePlaybackProgress()
            }
        }
    }

    /**
     * Sends watch progress to the backend. With a playback session the session heartbeat is
     * used; without one, or when the heartbeat fails, the legacy watch-history sync is used.
     */
    private suspend fun syncWatchProgressToBackend(
        state: PlayerUiState,
        currentPosition: Long,
        duration: Long,
        forceHeartbeat: Boolean,
    ) {
        // Nothing is sent while the duration is unknown or within the first 5 s; a position of
        // 4,000 ms returns here.
        if (duration <= 0 || currentPosition <= 5000) return
        // Episodes report the series id and movies report contentId; a non-numeric id ends the
        // sync without sending anything.
        val videoId = if (state.isEpisode) {
            state.episodeStream?.seriesId?.toLongOrNull() ?: return
        } else {
            contentId.toLongOrNull() ?: return
        }
        // The episode id goes through Long only for episodes, so "007" is sent as "7".
        val episodeId = state.episodeStream?.id.takeIf { state.isEpisode }?.toLongOrNull()?.toString()
        // 30,000 of 120,000 ms gives 0.25; a position past the duration is clamped to 1.
        val fraction = (currentPosition.toFloat() / duration).coerceIn(0f, 1f)
        val watchEntryType = when {
            state.isEpisode -> "series"
            state.isLiveTV -> "live_tv"
            state.contentStream?.let { isLiveTvStream(it) } == true -> "live_tv"
            else -> "movie"
        }

        val sessionId = playbackSessionId
        if (sessionId != null) {
            val currentTimestampForHeartbeat = SystemClock.elapsedRealtime()

            // A throttled call returns without the legacy sync either; with a 30,000 ms interval
            // and a beat 20,000 ms ago, nothing is sent.
            if (!forceHeartbeat) {
                val lastBeat = lastPlaybackHeartbeatAtMs
                if (lastBeat > 0 && currentTimestampForHeartbeat - lastBeat < heartbeatIntervalMs) {
                    return
                }
            }

            // Seconds are truncated: 90,999 ms is sent as 90.
            when (val result = contentRepository.updateProgress(
                sessionId = sessionId,
                positionSecs = currentPosition / 1000,
                durationSecs = duration / 1000,
            )) {
                is Result.Success -> {
                    // The time is recorded only on success, so after a failure the next save tries
                    // the heartbeat again.
                    lastPlaybackHeartbeatAtMs = currentTimestampForHeartbeat
                    return
                }
                is Result.Error -> {
                    // A refused session is dropped and playback is blocked instead of falling back.
                    val block = PlaybackNoticeMapper.toPlaybackState(result.exception)
                    // Only these two states count as a block; any other error is logged and falls
                    // through to the legacy sync.
                    if (block is NoticeState || block is ConnectionLimitState) {
                        // The comparison keeps a session that replaced this one in the meantime.
                        if (sessionId == playbackSessionId) {
                            playbackSessionId = null
                        }
                        // The block is shown only while the view model is alive and the position
                        // loop still runs.
                        if (!cleared && positionUpdateJob?.isActive == true) {
                            withContext(Dispatchers.Main) { handleBlock(block) }
                        }
                        return
                    }
                    Timber.w(
                        result.exception,
                        "Playback heartbeat failed, falling back to legacy sync"
                    )
                }
                is Result.Loading -> Unit
            }
        }

        // Reached when there is no session, after a heartbeat error that is not a refusal, or
        // after a Loading result.
        when (val result = (userRepository as UserRepositoryImpl).updateWatchHistory(
            videoId.toString(),
            fraction,
            duration,
            watchEntryType,
            episodeId,
        )) {
            is Result.Success -> Unit
            is Result.Error -> {
                // Failures are only logged; the next 10 s save tries again.
                Timber.w(result.exception, "Failed to sync watch progress to backend")
            }
            is Result.Loading -> Unit
        }
    }

    /** Builds a stream from the backend's playback session info. */
    private fun PlaybackSessionInfo.toContentStream(): ContentStream = ContentStream(
        this.contentId,
        "",
        title,
        null,
        imageUrl,
        streamUrl,
        null,
        null,
        null,
        if (kind == "live_tv") "live" else null,
        "",
        drmKeys,
        drmKeysExo,
        drmType,
        licenseServerUrl,
        drmHeaders,
        origin,
        userAgent,
        referer,
        customHeaders,
        proxyUrl,
        dohUrl,
        subtitleTracks = subtitleTracks,
        requiresAuth = requiresAuth,
        isInternalStream = isInternalStream,
        isEmbed = isEmbed,
        maxVideoHeight = maxVideoHeight,
    )

    /** Passes the current position in seconds to the active presence reporter. */
    private fun updatePresencePosition() {
        val state = _uiState.value
        // Live TV and inactive presence are skipped.
        if (state.isLiveTV || presenceTarget == null) return
        val position = if (state.isCasting) {
            castController.castStateHolder.state.value.positionMs
        } else {
            localPlaybackPosition()
        }
        val presence = activePresence()
        synchronized(presence) {
            // Stored in whole seconds, so 65,400 ms becomes 65.
            presence.positionSeconds = position / 1000
        }
    }

    /** Shows the text of the subtitle cue that covers the given position, if any. */
    private fun updateSubtitleForPosition(posMs: Long) {
        if (!subtitleCuesLoaded || parsedSubtitleCues.isEmpty()) return
        val cues = parsedSubtitleCues
        val cue = if (cues.isEmpty()) {
            null
        } else {
            // Both bounds are inclusive, so a cue from 1,000 to 2,000 ms matches at 2,000; when
            // cues overlap, the first one in the list wins.
            cues.firstOrNull { posMs >= it.startMs && posMs <= it.endMs }
        }
        val text = cue?.text
        // The state is updated only on a change; a null cue clears the text between cues.
        if (text != _uiState.value.currentSubtitleText) {
            _uiState.update { it.copy(currentSubtitleText = text) }
        }
    }
}
