/*
 * Endless loop that stores the current wall-clock milliseconds in shared state on each pointer
 * event. It ends only when its scope is cancelled.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Records the time of every pointer event, seen before the children consume it.
internal suspend fun AwaitPointerEventScope.pointerTimeLoop(
    lastPointerTime: MutableLongState
): Nothing {
    while (true) {
        // Events are awaited but never consumed here, so the children still receive them.
        awaitPointerEvent(PointerEventPass.Initial)
        lastPointerTime.longValue = System.currentTimeMillis()
    }
}
