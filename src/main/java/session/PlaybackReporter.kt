/*
 * Reports playback of one content/episode at a time to the backend as "playing", "paused" and
 * "stopped" events, and re-sends the state on a repeating heartbeat. Public calls change the state
 * under the instance lock and build each request body right away. sendEvent then queues the
 * network call on the single-thread scheduler, so requests go out in call order and off the
 * caller's thread. Parsed responses can end the session (connection limit, revoked, suspended,
 * 404) or flag lost authentication. Those handlers take the lock again and act only if the
 * response's content is still current, so a late reply cannot end a newer session.
 */
package session

import app.http.HttpClient
import app.http.HttpGateway
import app.util.ApiErrorParser
import app.util.coerceIn
import com.google.gson.JsonObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Reports the current playback state to the backend.
 *
 * Lifecycle: [start] on play request, a heartbeat re-emits the current state at a fixed
 * interval (see [setIntervalSeconds]), [onResume] follows the player, [stop] on leaving playback.
 */
class PlaybackReporter(
    private val baseUrl: () -> String?,
    private val tokenProvider: () -> String?,
    private val platform: String,
    private val onRevoked: (RevokeInfo) -> Unit,
    private val onConnectionLimit: (ConnectionLimitInfo) -> Unit,
    private val onSuspended: (SuspensionInfo) -> Unit,
    private val onBlocked: () -> Unit = {},
    private val onLimitReached: () -> Unit = {},
    private val onAuthLost: () -> Unit = {},
    private val api: HttpClient = HttpGateway.facade,
    private val appVersion: String? = "2.7.17",
    private val scheduler: ScheduledExecutorService = SCHEDULER,
    private val maxIntervalSeconds: Long = 60,
    private val intervalMapper: ((Long) -> Long)? = null,
) {
    // The default scheduler is shared by every instance, and its daemon thread does not keep the
    // JVM alive.
    private companion object {
        /** Single-threaded, so reports are sent strictly in call order. */
        val SCHEDULER: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor { runnable -> Thread(runnable).apply { isDaemon = true } }

        /**
         * With the default 60,000 ms interval, the heartbeat stops on the 31st consecutive paused
         * tick, because 31 * 60,000 = 1,860,000 > 1,800,000.
         */
        const val PAUSE_IDLE_LIMIT_MS = 1_800_000L
    }

    // Heartbeat period in milliseconds. intervalMapper, when given, changes it only at scheduling
    // time.
    private var intervalMillis = 60_000L
    private var contentId: Long? = null
    private var episodeId: Long? = null
    /** Last known playback position, sent along with the state events. */
    internal var positionSeconds: Long? = null
    /** True once the end of the current session has been signalled. */
    private var ended = false
    /** True once the loss of authentication has been signalled for the current session. */
    private var notified = false
    internal var paused = false
    /** Consecutive paused heartbeats; past [PAUSE_IDLE_LIMIT_MS] the heartbeat stops. */
    internal var pauseCount = 0
    /** Whether resuming re-sends the state and restarts the heartbeat. */
    private var reportingEnabled = true
    // Null means no heartbeat is running, which onResume treats as a reason to restart one.
    private var heartbeat: ScheduledFuture<*>? = null

    fun start(content: Long, episode: Long?) {
        synchronized(this) {
            val prevId = contentId
            val prevEpisode = episodeId
            // Switching to a different content first posts "stopped" for the previous one, without
            // a position. Restarting the same content only re-sends "playing".
            if (prevId != null && prevId != content) sendEvent("stopped", prevId, prevEpisode)
            cancelHeartbeat()
            contentId = content
            episodeId = episode
            // Per-session flags are reset so that ended or notified left over from the previous
            // session cannot suppress signals for this one.
            positionSeconds = null
            ended = false
            notified = false
            paused = false
            pauseCount = 0
            reportingEnabled = true
            sendEvent("playing", content, episode)
            scheduleHeartbeat()
        }
    }

    internal fun cancelHeartbeat() {
        // Passing false lets a tick that is already running finish instead of interrupting it.
        heartbeat?.cancel(false)
        heartbeat = null
    }

    /** Ends the session if [content] is still current: true if its end was not already signalled. */
    private fun endIfCurrent(content: Long): Boolean {
        if (contentId != content) return false
        cancelHeartbeat()
        contentId = null
        episodeId = null
        positionSeconds = null
        // State is cleared either way, but the return value gates the callbacks, so each blocking
        // outcome fires them at most once per session.
        if (ended) return false
        ended = true
        return true
    }

    @Synchronized
    fun onResume() {
        val id = contentId ?: return
        val wasPaused = paused
        paused = false
        pauseCount = 0
        // With reporting disabled, resuming only clears the pause state.
        if (!reportingEnabled) return
        // A running heartbeat already re-sends "playing", so a new event and schedule are needed
        // only after a pause or when no heartbeat exists.
        if (wasPaused || heartbeat == null) {
            sendEvent("playing", id, episodeId, positionSeconds)
            scheduleHeartbeat()
        }
    }

    /** Heartbeat: re-sends the current state of the session. */
    @Synchronized
    fun tick() {
        // Past the paused idle limit the heartbeat stops instead of re-sending "paused".
        contentId?.let { id ->
            if (paused) {
                // With a 15,000 ms interval, the heartbeat stops on the 121st consecutive paused
                // tick, because 121 * 15,000 = 1,815,000 > 1,800,000.
                pauseCount++
                if (pauseCount * intervalMillis > PAUSE_IDLE_LIMIT_MS) {
                    cancelHeartbeat()
                    return
                }
                sendEvent("paused", id, episodeId, positionSeconds)
            } else {
                sendEvent("playing", id, episodeId, positionSeconds)
            }
        }
    }

    /** Sets the heartbeat period, clamped to 15..[maxIntervalSeconds] seconds. Re-schedules only when it changed. */
    @Synchronized
    fun setIntervalSeconds(seconds: Long?) {
        seconds ?: return
        // For example, 5 becomes 15,000 ms, and 120 with the default maximum of 60 becomes 60,000
        // ms.
        val millis = seconds.coerceIn(15L, maxIntervalSeconds) * 1000L
        if (millis == intervalMillis) return
        intervalMillis = millis
        // A heartbeat is rescheduled only if one is running, so changing the interval never starts
        // one by itself.
        if (contentId != null && heartbeat != null) scheduleHeartbeat()
    }

    /** Stops the presence entirely. Idempotent: only the first call after a start posts the "stopped". */
    @Synchronized
    fun stop() {
        val id = contentId ?: return
        cancelHeartbeat()
        sendEvent("stopped", id, episodeId, positionSeconds)
        // Once contentId is null, later tick, onResume and stop calls do nothing, and pending
        // responses for this content are ignored.
        contentId = null
        episodeId = null
        positionSeconds = null
        paused = false
    }

    private fun scheduleHeartbeat() {
        cancelHeartbeat()
        val interval = intervalMapper?.invoke(intervalMillis) ?: intervalMillis
        // A rejected schedule leaves no heartbeat: the next start/resume schedules again.
        heartbeat = runCatching {
            scheduler.scheduleWithFixedDelay({ tick() }, interval, interval, TimeUnit.MILLISECONDS)
        }.getOrNull()
    }

    private fun sendEvent(state: String, content: Long, episode: Long?, position: Long? = null) {
        // The body is built on the calling thread, so it holds the state at call time rather than
        // when the queued task runs.
        val body = JsonObject().apply {
            addProperty("content_id", content)
            if (episode != null) addProperty("episode_id", episode)
            addProperty("state", state)
            if (position != null) addProperty("position_seconds", position)
            addProperty("platform", platform)
            if (appVersion != null) addProperty("app_version", appVersion)
        }.toString()
        scheduler.execute {
            // A missing or blank presence URL, or a provider that throws, drops the event; a
            // failing token provider sends no token instead.
            val url = runCatching { baseUrl() }.getOrNull()?.takeUnless { it.isBlank() } ?: return@execute
            val token = runCatching { tokenProvider() }.getOrNull()
            val response = api.post(url, body, token)
            when (val result = ApiErrorParser.parseError(response.status, response.body)) {
                is ConnectionLimit -> synchronized(this@PlaybackReporter) {
                    if (endIfCurrent(content)) {
                        // onLimitReached always runs before onConnectionLimit receives the
                        // details.
                        onLimitReached()
                        onConnectionLimit(result.info)
                    }
                }
                is Revoked -> synchronized(this@PlaybackReporter) {
                    if (endIfCurrent(content)) {
                        onBlocked()
                        onRevoked(result.info)
                    }
                }
                is Suspended -> synchronized(this@PlaybackReporter) {
                    if (endIfCurrent(content)) {
                        onBlocked()
                        onSuspended(result.info)
                    }
                }
                is AuthLost -> synchronized(this@PlaybackReporter) {
                    // Lost authentication does not end the session or stop the heartbeat. notified
                    // limits onAuthLost to once until the next start.
                    if (contentId == content && !notified) {
                        notified = true
                        onAuthLost()
                    }
                }
                // Unparsed responses matter only for 404, which clears the session without setting
                // ended or firing any callback.
                null -> if (response.status == 404) {
                    // Session unknown to the backend: stop reporting it.
                    synchronized(this@PlaybackReporter) {
                        if (contentId == content) {
                            cancelHeartbeat()
                            contentId = null
                            episodeId = null
                            positionSeconds = null
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
