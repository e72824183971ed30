/*
 * Clamping and range helpers for primitive numbers and int progressions. They throw
 * IllegalArgumentException for an empty bound pair or a non-positive step.
 */
package app.util

fun Float.coerceAtLeast(minValue: Float): Float {
    return if (this < minValue) minValue else this
}

/** Clamps negative values to zero. */
fun Long.coerceAtLeast(): Long {
    return if (this < 0L) 0L else this
}

fun Float.coerceAtMost(maxValue: Float): Float {
    return if (this > maxValue) maxValue else this
}

fun Long.coerceAtMost(maxValue: Long): Long {
    return if (this > maxValue) maxValue else this
}

fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // The bounds are checked before clamping, so 5.0.coerceIn(3.0, 1.0) throws even though a
    // result could be picked.
    if (minimumValue > maximumValue) throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
    // Worked example: 7.coerceIn(0, 5) returns 5, -2.coerceIn(0, 5) returns 0, and 3 stays 3.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) throw IllegalArgumentException(
        "Cannot coerce value to an empty range: $range."
    )
    var result = this
    // The value moves only when it is strictly below start, tested with the range's own
    // lessThanOrEquals. For a Double range NaN fails every comparison, so NaN comes back
    // unchanged.
    if (range.lessThanOrEquals(result, range.start) && !range.lessThanOrEquals(range.start, result)) {
        result = range.start
    } else if (range.lessThanOrEquals(range.endInclusive, result) && !range.lessThanOrEquals(result, range.endInclusive)) {
        result = range.endInclusive
    }
    return result
}

infix fun Int.until(to: Int): IntRange {
    // The upper end is exclusive, so 0 until 3 is 0..2. A bound of Int.MIN_VALUE returns EMPTY
    // because to - 1 would overflow.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}

fun IntRange.reversed(): IntProgression {
    // Swaps the ends and negates the step, so 1..4 becomes 4, 3, 2, 1.
    return IntProgression.fromClosedRange(last, first, -step)
}

infix fun IntRange.step(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // The new step takes the direction of the receiver's step. fromClosedRange trims the last
    // element, so (0..10) step 3 gives 0, 3, 6, 9.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
