/*
 * Pairs observable expanded and pending flags with an Animatable progress that starts at 0
 * whatever initialExpanded is; the shared MutatorMutex lets callers serialize changes to that
 * progress.
 */
package ui.state

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf

class ExpandState(initialExpanded: Boolean) {
    val progress = Animatable(0f)
    val mutatorMutex = MutatorMutex()

    val expanded = mutableStateOf(initialExpanded)
    val pending = mutableStateOf(false)

    val currentProgress: Float
        get() = progress.value

    val isExpanded: Boolean
        get() = expanded.value
}
