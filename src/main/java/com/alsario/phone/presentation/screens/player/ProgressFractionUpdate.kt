/*
 * Coroutine body that writes a progress fraction into shared Compose state, but only while the
 * lock flag is false.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import util.coerceInFloat

private class ProgressFractionUpdate(
    private val rawValue: Long,
    private val upperBound: Long,
    private val locked: MutableState<Boolean>,
    private val progressFraction: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!locked.value) {
            // The fraction comes from coerceInFloat with rawValue and the bounds 0f and
            // upperBound. While locked is true, the previous fraction is left in place.
            val frac = coerceInFloat(rawValue, 0f, upperBound)
            progressFraction.floatValue = frac
        }
    }
}
