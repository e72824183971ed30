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
            // The fraction is rawValue divided by upperBound, coerced into the bounds 0f and
            // 1f. While locked is true, the previous fraction is left in place.
            val frac = if (upperBound > 0L) {
                (rawValue.toFloat() / upperBound.toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
            progressFraction.floatValue = frac
        }
    }
}
