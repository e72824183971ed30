/*
 * Turns mpv property changes and events into state and callbacks on MpvPlayerManager, and
 * schedules work on its handler. Pause and resume cancel or rearm a 30-second delayed task. Time
 * values arrive in seconds and are stored in milliseconds. End of file drives two retry paths:
 * noAuthRefresh streams retry up to three times with growing delays, and other streams retry twice
 * from the last position before falling back or reporting an error. Each pending runnable is
 * removed before it is replaced, so at most one of each kind is queued.
 */
package app.player

import dev.jdtech.mpv.MPVLib

import java.io.IOException

import timber.log.Timber

class MpvEventObserver(val player: MpvPlayerManager) : MPVLib.EventObserver {
    override fun eventProperty(property: String) {}

    override fun eventProperty(property: String, value: Boolean) {
        if (property == "pause") {
            player.paused = value
            player.onPlayingChanged?.invoke(!value)
            if (value) {
                // Pausing cancels the delayed task so it cannot fire while playback is paused.
                player.pendingRunnable?.let { player.handler.removeCallbacks(it) }
                player.pendingRunnable = null
            } else {
                // The task is rearmed only when noAuthRefresh is off and the player has already
                // errored or loaded a file. The old task is removed first, so repeated resumes
                // never stack tasks.
                if (!player.noAuthRefresh && (player.errorCount != 0 || player.fileLoaded)) {
                    player.pendingRunnable?.let { player.handler.removeCallbacks(it) }
                    val runnable = Runnable { player.resetVodRecovery() }
                    player.pendingRunnable = runnable
                    player.handler.postDelayed(runnable, 30_000L)
                }
            }
        }
    }

    override fun eventProperty(property: String, value: String) {
        if (property == "hwdec-current") {
            // An hwdec-current value of no means mpv is decoding in software. The first such
            // report sets fileReady, which blocks any further onHwDecodeFailed calls.
            if (!player.fileReady && player.hwdecOption != "no") {
                if (value == "no") {
                    player.fileReady = true
                    player.onHwDecodeFailed?.invoke()
                    Timber.Forest.w("MpvPlayerManager: Hardware decoding failed, MPV fell back to software decoding")
                }
            }
        }
    }

    override fun eventProperty(property: String, value: Long) {
    }

    override fun eventProperty(property: String, value: Double) {
        if (property == "time-pos") {
            // Truncates to whole milliseconds; for example, 12.3456 s becomes 12345 ms.
            player.lastPosition = (value * 1000).toLong()
            player.onPositionChanged?.invoke(player.lastPosition)
        } else if (property == "duration") {
            player.lastDuration = (value * 1000).toLong()
            player.onDurationChanged?.invoke(player.lastDuration)
        }
    }

    override fun event(eventId: Int) {
        when (eventId) {
            // File loaded.
            8 -> {
                player.seekable = true
                player.retryCount = 0
                // A seek requested before the load is applied now and cleared; a zero or negative
                // position is dropped without seeking.
                player.pendingSeekMs?.let { seekPos ->
                    player.pendingSeekMs = null
                    if (seekPos > 0) {
                        player.seekTo(seekPos)
                    }
                }
                player.onPlayingChanged?.invoke(!player.paused)
                player.onFileLoaded?.invoke()
            }
            // End of file.
            7 -> {
                player.seekable = false
                player.onPlayingChanged?.invoke(false)
                // lastPreparing swallows exactly one end of file, leaving preparing and the retry
                // counters untouched.
                if (player.lastPreparing) {
                    // Skip this end of file once.
                    player.lastPreparing = false
                    return
                }
                player.preparing = false
                if (player.noAuthRefresh) {
                    val refreshUrl = player.streamUrl ?: return
                    if (player.retryCount >= 3) {
                        player.retryCount = 0
                        player.onError?.invoke(IOException("Live stream disconnected"))
                        return
                    }
                    player.retryCount++
                    val delay = player.retryCount * 1500L
                    player.handler.postDelayed(
                        Runnable { player.retryFrom(refreshUrl, null) }, delay
                    )
                    return
                }
                val streamUrl = player.streamUrl
                // Once the fallback below sets initialized, later ends of file return here.
                if (streamUrl == null || player.initialized) return
                // Playback stopped before the known end, or the duration is unknown.
                val endedEarly = player.lastDuration <= 0 ||
                    player.lastPosition < player.lastDuration - 2000
                // With a duration of 60000 ms, stopping at 57000 ms counts as early, while 58500
                // ms counts as a normal finish.
                if (endedEarly) {
                    player.pendingRunnable?.let { player.handler.removeCallbacks(it) }
                    player.pendingRunnable = null
                    if (player.errorCount >= 2) {
                        val cb = player.onPlaybackFallback
                        // The fallback runs at most once because fileLoaded and initialized are
                        // set before the callback is invoked.
                        if (cb != null && player.streamUrl != null && !player.fileLoaded) {
                            player.fileLoaded = true
                            player.initialized = true
                            cb(player.streamUrl!!)
                        } else {
                            player.initialized = false
                            player.onError?.invoke(IOException("VOD playback failed"))
                        }
                    } else {
                        player.errorCount++
                        player.streamUrl?.let { url ->
                            val resumeMs = player.lastPosition
                            // The retry resumes from the last reported position after 1.2 s and
                            // replaces any start task already pending.
                            val retryRunnable = Runnable { player.retryFrom(url, resumeMs) }
                            player.pendingStartRunnable?.let { player.handler.removeCallbacks(it) }
                            player.pendingStartRunnable = retryRunnable
                            player.handler.postDelayed(
                                retryRunnable,
                                1_200
                            )
                        }
                    }
                }
            }
        }
    }
}
