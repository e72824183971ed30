/*
 * After 30 seconds, clears retryCount and hasRetriedSource so that later errors start their
 * retries from zero.
 */
package com.alsario.phone.presentation.player

import kotlinx.coroutines.delay

internal class ScheduleVodHealthyPlaybackReset(
    private val manager: ExoPlayerManager
) {
    suspend fun run() {
        delay(30000L)
        manager.retryCount = 0
        manager.hasRetriedSource = false
    }
}
