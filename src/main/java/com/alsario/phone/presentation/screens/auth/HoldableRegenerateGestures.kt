/*
 * Installs the hold-to-regenerate handling on a pointer input so that every gesture shares the
 * same job state.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [holdToRegenerate] for each gesture while [enabled]. */
internal suspend fun PointerInputScope.holdableRegenerateGestures(
    enabled: Boolean,
    scope: CoroutineScope,
    delayMillis: Long,
    onRegenerate: () -> Unit,
    regenerateJob: MutableState<Job?>,
) {
    // When disabled it returns at once, so no press is tracked until this is called again with
    // enabled true.
    if (!enabled) return
    awaitEachGesture {
        holdToRegenerate(
            scope = scope,
            delayMillis = delayMillis,
            onRegenerate = onRegenerate,
            regenerateJob = regenerateJob,
        )
    }
}
