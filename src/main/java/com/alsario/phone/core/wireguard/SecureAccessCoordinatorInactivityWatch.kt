/*
 * Polls idle time against timeoutMs on the monotonic elapsedRealtime clock, drops the session for
 * Inactivity and returns once it is reached, and leaves the loop with no drop when the scope is no
 * longer active.
 */
package com.alsario.phone.core.wireguard

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun SecureAccessCoordinator.watchInactivity(
    scope: CoroutineScope,
    timeoutMs: Long,
) {
    while (scope.isActive) {
        // While reconnecting, the idle clock is reset on each pass, so time spent reconnecting
        // never counts toward the timeout.
        if (reconnecting) {
            lastActivityTime = SystemClock.elapsedRealtime()
        }

        val inactiveForMs = SystemClock.elapsedRealtime() - lastActivityTime
        if (inactiveForMs >= timeoutMs) {
            // The inactivityJob reference is cleared before drop, so the coordinator no longer
            // points at this watcher once it ends.
            inactivityJob = null
            drop(SecureAccessDropReason.Inactivity)
            return
        }
        // Sleep until the timeout would expire, checking at least every minute and at most every second
        delay((timeoutMs - inactiveForMs).coerceIn(1_000L, 60_000L))
    }
}
