/*
 * Counts a Compose long state down to zero in one-second steps; cancelling the calling coroutine
 * stops it at the current value because delay is cancellable.
 */
package com.alsario.phone.presentation.player

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/**
 * Ticks [remainingSeconds] down to zero, one second at a time.
 *
 * Returns at once when the counter is already at zero, leaving it untouched.
 */
internal suspend fun runCountdown(remainingSeconds: MutableLongState) {
    while (remainingSeconds.longValue > 0L) {
        delay(1000L)
        remainingSeconds.longValue -= 1L
    }
}
