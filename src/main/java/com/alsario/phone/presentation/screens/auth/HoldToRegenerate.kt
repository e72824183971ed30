/*
 * Handles one press by launching a timer that calls onRegenerate after the delay. Releasing or
 * cancelling the pointer before then cancels the timer.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs one press–release; if held past the delay, calls [onRegenerate]. */
internal suspend fun AwaitPointerEventScope.holdToRegenerate(
    scope: CoroutineScope,
    delayMillis: Long,
    onRegenerate: () -> Unit,
    regenerateJob: MutableState<Job?>,
) {
    awaitFirstDown(requireUnconsumed = false)
    // The timer runs in the outer scope so it keeps counting while this scope waits for the
    // release.
    regenerateJob.value = scope.launch {
        delayedRegenerate(delayMillis, onRegenerate)
    }
    waitForUpOrCancellation()
    // If the timer has already fired, cancel has no effect, and setting null marks that no hold is
    // pending.
    regenerateJob.value?.cancel()
    regenerateJob.value = null
}
