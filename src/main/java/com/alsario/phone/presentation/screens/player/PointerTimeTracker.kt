/*
 * Pointer-input body that runs pointerTimeLoop inside awaitPointerEventScope. lastPointerTime then
 * follows every pointer event until the input scope is cancelled.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.PointerInputScope

private class PointerTimeTracker(
    private val lastPointerTime: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            pointerTimeLoop(lastPointerTime)
        }
    }
}
