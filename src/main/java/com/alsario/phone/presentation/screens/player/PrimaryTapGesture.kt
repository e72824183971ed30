/*
 * Pointer-input body that listens for taps when enabled and passes each one to a
 * TapGestureHandler. The handler is built from the callbacks, the shared last-tap time and the
 * visibility state. It differs from SecondaryTapGesture only in its last argument, 0.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private class PrimaryTapGesture(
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
            onTap = TapGestureHandler(onPrimaryTap, onSecondaryTap, lastTapTime, gestureVisible, 0)
        )
    }
}
