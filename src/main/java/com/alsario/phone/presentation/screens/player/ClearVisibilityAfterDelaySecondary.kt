/*
 * Waits 800 ms and then resets a three-state visibility flag to null, just like
 * ClearVisibilityAfterDelay. Cancelling during the wait skips the reset.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class ClearVisibilityAfterDelaySecondary(
    private val visibilityState: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800L)
        visibilityState.value = null
    }
}
