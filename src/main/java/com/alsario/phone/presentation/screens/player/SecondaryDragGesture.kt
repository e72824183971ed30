/*
 * Same vertical-drag wiring as VerticalDragGesture, except that no cancel callback is passed.
 * onDragUpdate runs only when a drag ends normally, while onDragStart and onDragEnd get the same
 * calls as before.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class SecondaryDragGesture(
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
            onVerticalDrag = { change, dragAmount ->
                onDragEnd(dragAmount)
            }
        )
    }
}
