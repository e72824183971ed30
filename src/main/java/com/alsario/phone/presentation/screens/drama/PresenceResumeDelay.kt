/*
 * Deferred pause of the view model's shared presence state, run from a coroutine.
 */
package com.alsario.phone.presentation.screens.drama

import kotlinx.coroutines.delay

/** Waits 3s, then marks [presence] paused and resets its counter, unless it is already paused. */
internal suspend fun DramaFeedViewModel.presenceResumeDelay() {
    delay(3_000L)
    // The lock makes the check and both writes one step.
    synchronized(presence) {
        if (!presence.paused) {
            presence.paused = true
            presence.pauseCount = 0
        }
    }
}
