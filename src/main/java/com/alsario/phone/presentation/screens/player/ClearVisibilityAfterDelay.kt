/*
 * Waits 800 ms and then resets a three-state visibility flag to null. If the coroutine is
 * cancelled during the wait, the flag keeps its value.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class ClearVisibilityAfterDelay(
    private val visibilityState: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800L)
        visibilityState.value = null
    }
}
