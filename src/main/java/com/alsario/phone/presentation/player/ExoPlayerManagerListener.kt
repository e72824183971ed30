/*
 * Turns ExoPlayer events into updates of the shared ExoPlayerManager state and runs its recovery
 * logic. Playback, position, duration, video size, track and cue events are mirrored into the
 * manager's flows. The ready state also attaches or releases a LoudnessEnhancer and clears the
 * live retry counter. Errors pass through an ordered chain of recovery attempts: token refresh, a
 * retry without subtitles, a header retry, software decoding, then live and VOD retries, ending in
 * handlePlaybackError when none applies. All counters, flags and jobs live on the manager, and
 * delayed recoveries run as manager-scoped jobs that are cancelled before being replaced.
 */
package com.alsario.phone.presentation.player

import android.media.audiofx.LoudnessEnhancer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import com.alsario.phone.R
import kotlinx.coroutines.launch
import timber.log.Timber
import app.util.ApiErrorParser
import java.io.IOException

/**
 * Keeps no state of its own: every counter, flag and job it touches is a field of manager, which
 * the manager's own code reads and writes too.
 */
class ExoPlayerManagerListener(
    private val manager: ExoPlayerManager,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val m = manager
        // Each branch copies the current state, so fields it does not name, such as error or
        // isPlaying, carry over; STATE_ENDED sets only isEnded and leaves the loading flags as
        // they were.
        m.playbackStateFlow.value = when (playbackState) {
            Player.STATE_READY -> {
                // Falls back to 0 when no player is attached; the same value goes to durationFlow
                // and into the playback state.
                val dur = m.exoPlayer?.contentDuration ?: 0L
            m.durationFlow.value = dur
            m.playbackStateFlow.value.copy(isLoading = false, isBuffering = false, duration = dur)
            }
            Player.STATE_BUFFERING -> m.playbackStateFlow.value.copy(isLoading = true, isBuffering = true)
            Player.STATE_ENDED -> {
                m.playbackStateFlow.value.copy(isEnded = true)
            }
            // Idle clears isLoading but leaves isBuffering as the previous state had it.
            Player.STATE_IDLE -> m.playbackStateFlow.value.copy(isLoading = false)
            else -> m.playbackStateFlow.value
        }

        // Apply audio boost when ready
        if (playbackState == Player.STATE_READY) {
            val player = m.exoPlayer
            if (player != null) {
                try {
                    val sessionId = player.audioSessionId
                    if (sessionId != C.AUDIO_SESSION_ID_UNSET) {
                        val duration = player.duration
                        // Boosting applies only to on-demand content with a known positive
                        // duration; a live item or an unset duration turns it off.
                        val shouldBoost = !player.isCurrentMediaItemLive &&
                            duration != C.TIME_UNSET &&
                            duration > 0
                        // The enhancer is created once and reused across later READY events while
                        // it exists; a non-boostable item disables and releases it, so a new one
                        // is built for the next boostable item.
                        if (shouldBoost && m.loudnessEnhancer == null) {
                            m.loudnessEnhancer =
                                LoudnessEnhancer(sessionId)
                                    .apply {
                                        setTargetGain(1500)
                                        enabled = true
                                    }
                        } else if (!shouldBoost) {
                            m.loudnessEnhancer?.setEnabled(false)
                            m.loudnessEnhancer?.release()
                            m.loudnessEnhancer = null
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading the session or building the effect is only logged
                    // and leaves the playback state already set above unchanged.
                    Timber.e(e, "ExoPlayerManager: Failed to apply audio boost")
                }
            }
            // Reset retry counter after successful playback
            m.retryAttempts = 0
        }

        // A live stream that keeps ending within a short window is given up on;
        // otherwise it is reconnected.
        if (playbackState == Player.STATE_ENDED && m.isLiveStream) {
                val liveTracker = m.adsStateTracker
            val now = SystemClock.elapsedRealtime()
            // The lock makes the read-modify-write of count and lastEndedAt one step. The window
            // is measured from the previous end, not the first. Example with maxRetries 3: ends at
            // 0, 5, 10 and 15 s, each inside windowMs of the last, give count 1, 2, 3, 4; the
            // fourth returns true and resets count to 0.
            val shouldGiveUp = synchronized(liveTracker) {
                    if (liveTracker.count > 0 && (now - liveTracker.lastEndedAt) < liveTracker.windowMs) {
                        liveTracker.count += 1
                    } else {
                        // The first end, or one outside the window, starts a new run at 1.
                        liveTracker.count = 1
                    }
                    liveTracker.lastEndedAt = now
                    if (liveTracker.count > liveTracker.maxRetries) {
                        liveTracker.count = 0
                        true
                    } else {
                        false
                    }
            }
            if (shouldGiveUp) {
                Timber.e("ExoPlayerManager: Live stream ended too many times in a row, giving up")
                m.sendTelemetryEvent("LIVE_STREAM_ENDED", null, progressContext = "live_reconnect")
                // When a playerScreenState callback is set it is invoked; only without one is the
                // error message written into the playback state.
                val playerScreenState = m.playerScreenState
                if (playerScreenState != null) {
                    playerScreenState()
                } else {
                    m.playbackStateFlow.value = m.playbackStateFlow.value.copy(
                        isLoading = false,
                        error = m.appContext.getString(R.string.player_playback_error),
                    )
                }
                return
            }
            val player = m.exoPlayer
            // Cancelling the previous resolveJob keeps only the newest reconnect pending when
            // several ends arrive within a second.
            m.resolveJob?.cancel()
            m.resolveJob = m.scope.launch {
                kotlinx.coroutines.delay(1_000L)
                // The player captured before the delay must still be the manager's current
                // instance, so a player replaced or cleared in the meantime is not re-prepared.
                if (player != null && player == m.exoPlayer) {
                    val mediaItem = player.currentMediaItem
                    if (mediaItem != null) {
                        // Setting the current item again resets its position to the default, and
                        // prepare reloads it, reconnecting to the stream.
                        player.setMediaItem(mediaItem)
                        player.prepare()
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val m = manager
        if (isPlaying) {
            // Playback has really started; pending audio focus retries are no longer needed.
            m.isLoadingSource = true
            m.sourceSwitchJob?.cancel()
            // The health timer starts only for on-demand playback that has used a retry or a
            // source refresh. It resets retryCount, sourceAttempt, hasFallenBack and
            // hasRetriedSource only if playback is still running after
            // VOD_HEALTHY_PLAYBACK_RESET_MS, so a later failure gets the full retry budget again.
            if (!m.isLiveStream && (m.retryCount != 0 || m.hasRetriedSource)) {
                m.timeoutJob?.cancel()
                m.timeoutJob = m.scope.launch {
                    kotlinx.coroutines.delay(ExoPlayerManager.VOD_HEALTHY_PLAYBACK_RESET_MS)
                    if (m.isPlaying && !m.isLiveStream) {
                        m.retryCount = 0
                        m.sourceAttempt = 0
                        m.hasFallenBack = false
                        m.hasRetriedSource = false
                    }
                }
            }
        } else {
            // Any stop in playback cancels the timer, so the reset needs one uninterrupted run;
            // timeoutJob is also cancelled by the VOD recovery in onPlayerError.
            m.timeoutJob?.cancel()
        }
        m.playbackStateFlow.value = m.playbackStateFlow.value.copy(isPlaying = isPlaying)
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
        // Only changes to not-play-when-ready are handled here.
        if (playWhenReady) return
        val m = manager
        when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> {
                // A user pause cancels any scheduled audio focus retry so playback does not resume
                // by itself.
                m.sourceSwitchJob?.cancel()
            }
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> {
                // Focus was lost before playback ever started: retry a few
                // times with a growing delay.
                if (m.isLoadingSource) return
                // At most three retries: attempt n waits n × 400 ms, that is 400, 800 and 1200 ms;
                // playbackAttempt is never reset in this listener.
                if (m.playbackAttempt >= 3) return
                val attempt = m.playbackAttempt + 1
                m.playbackAttempt = attempt
                val delayMs = attempt * 400L
                Timber.w("ExoPlayerManager: Audio focus denied before playback started, retry $attempt/3 in ${delayMs}ms")
                m.sourceSwitchJob?.cancel()
                // Replacing sourceSwitchJob keeps a single pending retry; a user pause or the
                // start of playback cancels it.
                m.sourceSwitchJob = m.scope.launch {
                    kotlinx.coroutines.delay(delayMs)
                    val player = m.exoPlayer
                    if (player != null && player == m.exoPlayer) {
                        m.resumeWithAudioFocus(player)
                    }
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e(error, "Player error: ${error.message}")
        // A failed source must not leave behind a manually selected video
        // quality, or the retries below would keep the fixed override.
        if (manager.videoOverrideApplied) {
            manager.videoOverrideApplied = false
            Timber.w("ExoPlayerManager: Clearing manual video quality after playback error")
            // The flag is reset before the selector is rebuilt with every video-type override
            // removed, so this runs once per applied override.
            manager.trackSelector?.setParameters(
                manager.trackSelector!!.buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .build(),
            )
        }

        // A player that fell behind the live window is sent to its default position, the live edge
        // of a live item, and re-prepared; with no player the error goes on through the chain.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            val player = manager.exoPlayer
            if (player != null) {
                Timber.w("ExoPlayerManager: Behind live window — seeking to live edge and re-preparing")
                player.seekToDefaultPosition()
                player.prepare()
                return
            }
        }

        // The backend refuses an expired, revoked or IP-bound stream token with
        // 410, or with 403 and a matching `code`. Only the first HTTP error in
        // the cause chain is looked at; if the session can be restarted, the
        // local retry/fallback flow is skipped.
        var cause: Throwable? = error
        while (cause != null) {
            if (cause is HttpDataSource.InvalidResponseCodeException) {
                val streamPath = cause.dataSpec.uri.path.orEmpty()
                // Only URIs whose path contains /api/ are candidates; any other first HTTP error
                // still ends the search at the break below.
                if (streamPath.contains("/api/")) {
                    val status = cause.responseCode
                    val body = String(cause.responseBody, Charsets.UTF_8)
                    // Example: 410, or 403 whose body has code STREAM_TOKEN_EXPIRED, is
                    // refreshable; 403 with any other code, or 404, is not.
                    val refreshable =
                        status == 410 ||
                            (
                                status == 403 &&
                                    ApiErrorParser
                                        .parseJsonObject(body)
                                        ?.get("code")
                                        ?.let { with(ApiErrorParser) { it.asNonBlankString() } } in
                                    setOf(
                                        "STREAM_TOKEN_REVOKED",
                                        "STREAM_TOKEN_EXPIRED",
                                        "STREAM_IP_MISMATCH",
                                    )
                            )
                    if (refreshable) {
                        val refresh = manager.streamSource
                        // streamSource is invoked directly; handling stops only when it returns
                        // true, otherwise the later steps still run.
                        if (refresh != null && refresh()) {
                            Timber.w("ExoPlayerManager: Stream token refused, restarting the playback session")
                            return
                        }
                    }
                }
                break
            }
            cause = cause.cause
        }

        // External subtitles can fail independently from the media itself.
        // Retry once without them before treating it as a stream failure.
        if (manager.hasExternalSubtitles && !manager.subtitlesDisabled &&
            error.errorCode in
            (PlaybackException.ERROR_CODE_IO_UNSPECIFIED)..4000
        ) {
            Timber.w("ExoPlayerManager: Retrying without external subtitles after ${error.errorCodeName}")
            manager.subtitlesDisabled = true
            manager.retryPlayback()
            return
        }

        // The source refused the request: retry once with a Referer header.
        if (!manager.isRetryPending) {
            var refererRetryCause: Throwable? = error.cause
            while (refererRetryCause != null) {
                if (refererRetryCause is HttpDataSource.InvalidResponseCodeException &&
                    (refererRetryCause.responseCode == 401 || refererRetryCause.responseCode == 403)
                ) {
                    Timber.w("ExoPlayerManager: Source refused the request, retrying with a Referer header")
                    manager.isRetryPending = true
                    manager.retryPlayback()
                    return
                }
                refererRetryCause = refererRetryCause.cause
            }
        }

        // Decoder/video surface failures on some devices can break playback even
        // when network download is fine. Retry with FFmpeg-only video decoding
        // before going on with the other error handling.
        if (!manager.preferFfmpegDecoder) {
            // The chain is flattened into one lowercase string of messages and class names; for
            // example a cause of type MediaCodec.CodecException adds " | codecexception:..." which
            // matches "codec".
            val causeChainText =
                buildString {
                    append(error.message.orEmpty())
                    var current: Throwable? = error.cause
                    while (current != null) {
                        append(" | ").append(current.javaClass.simpleName).append(":").append(current.message.orEmpty())
                        current = current.cause
                    }
                }.lowercase()
            val looksLikeDecoderIssue =
                causeChainText.contains("decoder") ||
                    causeChainText.contains("mediacodec") ||
                    causeChainText.contains("codec") ||
                    causeChainText.contains("surface")
            if (looksLikeDecoderIssue) {
                Timber.w("ExoPlayerManager: Decoder failure detected, switching to FFmpeg-only video mode and retrying")
                // preferFfmpegDecoder is only ever set to true here, so this switch happens once;
                // later decoder-looking errors go on to the network checks.
                manager.preferFfmpegDecoder = true
                manager.isLoadingFlow.value = true
                manager.sendTelemetryEvent(
                    error.errorCodeName,
                    error.message,
                    manager.getHttpStatusCode(error),
                    "software_decoder",
                )
                manager.retryPlayback()
                return
            }
        }

        // Detect network errors - they're internal IOException or explicit network codes
        val isNetworkError =
            (error.errorCode in PlaybackException.ERROR_CODE_IO_UNSPECIFIED..PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) ||
                (
                    generateSequence<Throwable>(error) { it.cause }
                        .any { it is IOException }
                )

        // Live streams: retry network errors up to three times with ExoPlayer
        // before failing over to MPV.
        if (manager.isLiveStream && isNetworkError) {
            // retryAttempts counts across successive errors and is cleared on STATE_READY; the
            // three retries wait 1500, 3000 and 4500 ms.
            if (manager.retryAttempts < 3) {
                manager.retryAttempts++
                val delay = manager.retryAttempts * 1500L
                Timber.w(
                    "ExoPlayerManager: Live network error, retry ${manager.retryAttempts}/3 in ${delay}ms",
                )
                manager.sendTelemetryEvent(
                    error.errorCodeName,
                    error.message,
                    manager.getHttpStatusCode(error),
                    "live_retry",
                )
                manager.playbackStateFlow.value = manager.playbackStateFlow.value.copy(isLoading = true)
                // The retry is posted to the main looper through the manager's retryHandler, which
                // is cleared once the first frame renders.
                val handler = manager.retryHandler ?: Handler(Looper.getMainLooper()).also { manager.retryHandler = it }
                handler.postDelayed(
                    { manager.retryPlayback() },
                    delay,
                )
                return
            } else {
                Timber.e("ExoPlayerManager: Live network error retries exhausted, failing over to MPV")
                manager.retryAttempts = 0 // Reset for next session
                manager.sendTelemetryEvent(
                    error.errorCodeName,
                    error.message,
                    manager.getHttpStatusCode(error),
                    "mpv_fallback",
                )
                // Without a playerScreenState callback handling falls through, and since the VOD
                // block skips live streams it ends in handlePlaybackError.
                val playerScreenState = manager.playerScreenState
                if (playerScreenState != null) {
                    playerScreenState()
                    return
                }
            }
        }

        // On-demand errors with codes in 6000..6008 skip this block and reach handlePlaybackError
        // at the end.
        if (!manager.isLiveStream && error.errorCode !in 6000..6008) {
            if (!isNetworkError) {
                manager.handlePlaybackError(error)
                return
            }
            val currentUri =
                manager.exoPlayer
                    ?.currentMediaItem
                    ?.localConfiguration
                    ?.uri
                    ?.toString()
                    .orEmpty()
            // Example: .../dash/v.mpd?exp=1&sig=x gives the path .../dash/v.mpd and the query
            // exp=1&sig=x, so both checks below hold; a URI without '?' gets an empty query and is
            // never treated as signed.
            val path = currentUri.substringBefore('?').lowercase()
            val query = currentUri.substringAfterLast('?', "").lowercase()
            val isAltAudio = path.contains("/dash/") || path.contains("/hls-direct/") || path.contains("/dash-direct/")
            val isSignedStream = query.contains("exp=") && (query.contains("sig=") || query.contains("signature="))
            // Only signed streams on these paths get the retry and refresh sequence; other network
            // errors fall through to handlePlaybackError.
            if (isAltAudio && isSignedStream) {
                // Guard against several error events from the same ExoPlayer
                // instance triggering recovery twice.
                if (manager.hasFallenBack) return

                val httpCode = manager.getHttpStatusCode(error)
                manager.timeoutJob?.cancel()
                manager.timeoutJob = null
                val scope = manager.scope
                // For 401 skip the plain retries and go straight to a signed
                // URL refresh.
                if (httpCode != 401 && manager.retryCount < 2) {
                    val attempt = manager.retryCount + 1
                    manager.retryCount = attempt
                    Timber.w("ExoPlayerManager: VOD playback error, retry $attempt/2 for ${error.errorCodeName}")
                    manager.sendTelemetryEvent(
                        error.errorCodeName,
                        error.message,
                        httpCode,
                        "vod_retry_$attempt",
                    )
                    manager.playbackStateFlow.value = manager.playbackStateFlow.value.copy(isLoading = true, error = null)
                    manager.probeJob?.cancel()
                    manager.probeJob =
                        scope.launch {
                            manager.retryPlayback()
                        }
                    return
                }
                val refreshUrl = manager.vodStreamRefresher
                // hasRetriedSource allows a single refresh until the counters are reset, and
                // hasFallenBack makes later error events return early at the guard above.
                if (refreshUrl != null && !manager.hasRetriedSource) {
                    manager.hasRetriedSource = true
                    manager.hasFallenBack = true

                    Timber.w("ExoPlayerManager: VOD retries exhausted or 401, requesting a fresh signed URL")
                    manager.sendTelemetryEvent(
                        error.errorCodeName,
                        error.message,
                        manager.getHttpStatusCode(error),
                        "vod_refresh",
                    )
                    manager.playbackStateFlow.value =
                        manager.playbackStateFlow.value.copy(isLoading = true, error = null)
                    manager.reloadJob?.cancel()
                    manager.reloadJob =
                        scope.launch {
                            // refreshUrl runs inside reloadJob; when it reports failure, the
                            // original error goes to handlePlaybackError.
                            if (!refreshUrl(error)) {
                                manager.handlePlaybackError(error)
                            }
                        }
                } else {
                    manager.handlePlaybackError(error)
                }
                return
            }
        }

        manager.handlePlaybackError(error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        val m = manager
        // Update position after seeks and other discontinuities
        m.positionFlow.value = newPosition.contentPositionMs
        // The duration is re-read as well, because a discontinuity can come with a transition to
        // another item.
        m.updateDurationFromPlayer()
    }

    override fun onRenderedFirstFrame() {
        val m = manager
        m.hasStartedPlayback = true
        // Passing null removes every callback and message pending on retryHandler, so no queued
        // retry can restart playback after the first frame.
        m.retryHandler?.removeCallbacksAndMessages(null) // Clear any pending retries
        m.retryHandler = null
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
        manager.updateDurationFromPlayer()
    }

    override fun onTracksChanged(tracks: Tracks) {
        val m = manager
        // True while the tracks hold audio groups but no video group; false once video appears or
        // when there is no audio.
        m.isPreparingFlow.value = tracks.groups.any { it.type == C.TRACK_TYPE_AUDIO } && tracks.groups.none { it.type == C.TRACK_TYPE_VIDEO }
        // Apply video track override if requested by user before tracks were available
        val pendingVideoSelection = m.pendingVideoTrack ?: return
        val hasVideoTracks = tracks.groups.any { it.type == C.TRACK_TYPE_VIDEO }
        if (hasVideoTracks) {
            m.pendingVideoTrack = null
            m.selectVideoTrack(pendingVideoSelection)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        manager.videoSizeFlow.value = videoSize
    }

    override fun onCues(cueGroup: CueGroup) {
        val combined =
            cueGroup.cues
                .mapNotNull { it.text?.toString() }
                .filter { it.isNotBlank() }
        // Cues without text or with only blank text are dropped, and the rest are joined with
        // newlines; an empty result writes null, clearing the previous value.
        manager.errorFlow.value = combined.joinToString(separator = "\n").takeIf { combined.isNotEmpty() }
    }
}
