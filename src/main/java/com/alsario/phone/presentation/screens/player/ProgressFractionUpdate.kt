/*
 * Coroutine body that writes a progress fraction into shared Compose state, but only while the
 * lock flag is false.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ProgressFractionUpdate(
    private val rawValue: Long,
    private val upperBound: Long,
    private val locked: MutableState<Boolean>,
    private val progressFraction: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!locked.value) {
            // The fraction comes from coerceIn on rawValue as a Float with the bounds 0f and
            // upperBound. While locked is true, the previous fraction is left in place.
            val frac = rawValue.toFloat().coerceIn(0f, upperBound.toFloat())
            progressFraction.floatValue = frac
        }
    }
}
