/*
 * Scales a Double duration between kotlin.time units using TimeUnit conversion factors.
 */
package app.util

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object DurationConverter {
    // Multiplies when the source unit is coarser than the target, otherwise divides.
    fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // convert truncates, so SECONDS to MILLISECONDS gives 1000 and multiplies, while
        // MILLISECONDS to SECONDS gives 0 and falls through to division by 1000.
        val sourceToTarget = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
        return if (sourceToTarget > 0L) {
            value * sourceToTarget
        } else {
            val targetToSource = sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
            value / targetToSource
        }
    }
}
