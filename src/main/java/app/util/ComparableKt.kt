/*
 * Orders nullable comparables with null first, and picks the larger of two Dp values.
 */
@file:JvmName("ComparableKt")
package app.util

import androidx.compose.ui.unit.Dp

@Suppress("UNCHECKED_CAST")
fun Comparable<*>?.compareNullable(other: Comparable<*>?): Int {
    return if (this === other) 0 else if (this == null) -1 else if (other == null) 1 else (this as Comparable<Any?>).compareTo(other)
}

fun Dp.max(other: Dp): Dp = if (this < other) other else this
