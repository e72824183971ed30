/*
 * Pointer-input body that, when enabled, turns vertical drags into callback calls. onDragStart
 * runs when a drag begins, onDragEnd gets each vertical delta in pixels as the finger moves, and
 * onDragUpdate runs once when the drag ends or is cancelled.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class VerticalDragGesture(
    private val enabled: Boolean,
    private val onDragStart: () -> Unit,
    private val onDragUpdate: () -> Unit,
    private val onDragEnd: (Float) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // When disabled, no drag detection is installed.
        if (!enabled) return
        scope.detectVerticalDragGestures(
            onDragStart = { onDragStart() },
            onDragEnd = { onDragUpdate() },
            onDragCancel = { onDragUpdate() },
            onVerticalDrag = { change, dragAmount ->
                onDragEnd(dragAmount)
            }
        )
    }
}
