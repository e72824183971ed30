/*
 * Selects one small lambda by id: fade transitions, an Int pass-through, a pop-up option and two
 * string formatters. Each branch casts the receiver to the type it needs and throws on a mismatch.
 */
package app.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.PopUpToBuilder

// Each id selects one small lambda used by the navigation code.
internal class NavMiscFunction(private val id: Int) : Function1<Any, Any> {
    override operator fun invoke(receiver: Any): Any = when (id) {
        0 -> { fadeIn(animationSpec = tween(300)) }
        1 -> { fadeOut(animationSpec = tween(300)) }
        // Returns the receiver unchanged; the cast only checks that it is an Int.
        2 -> { receiver as Int }
        // With saveState set, the state of the popped destinations is kept so it can be restored
        // later.
        3 -> { (receiver as PopUpToBuilder).run { saveState = true } }
        4 -> {
            val entry = receiver as Map.Entry<*, *>
            val key = entry.key
            val value = entry.value
            // Yields "key: value"; a null value is rendered as "null" by string concatenation.
            key.toString() + ": " + value
        }
        // Formats a byte as two lowercase hex digits
        else -> { "%02x".format(receiver as Byte) }
    }
}
