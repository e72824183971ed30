/*
 * Waits one second and then sets a Boolean flag back to false. If the coroutine is cancelled
 * first, the flag stays as it was.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class ClearFlagAfterDelay(
    private val visibilityState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        visibilityState.value = false
    }
}
