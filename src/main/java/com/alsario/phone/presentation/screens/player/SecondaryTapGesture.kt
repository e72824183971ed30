/*
 * Pointer-input body that listens for taps when enabled and passes each one to a
 * TapGestureHandler. The handler is built from the same callbacks and shared state as
 * PrimaryTapGesture, but its last argument is 1.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private class SecondaryTapGesture(
    private val enabled: Boolean,
    private val onPrimaryTap: () -> Unit,
    private val onSecondaryTap: () -> Unit,
    private val lastTapTime: MutableLongState,
    private val gestureVisible: MutableState<Boolean?>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // When disabled, it returns at once, so no tap detection runs under this pointer-input
        // block.
        if (!enabled) return
        scope.detectTapGestures(
            onTap = TapGestureHandler(onPrimaryTap, onSecondaryTap, lastTapTime, gestureVisible, 1)
        )
    }
}
