/*
 * Holds one untyped payload and an integer kind, and when invoked as a composable it casts the
 * payload to the type that kind expects and draws it. The scope argument is never read, so any
 * caller scope type fits.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import com.alsario.phone.presentation.screens.player.VolumeIndicator
import com.alsario.phone.presentation.theme.ThemeColors

class SlotContent(
    @JvmField val content: Any,
    @JvmField val kind: Int,
) {
    // kind 0: button slot wrapping composable content, 1: player indicator, else: text button label
    @Composable
    operator fun invoke(scope: Any) {
        // A payload that does not match its kind fails at composition with a ClassCastException;
        // for example, kind 1 given a String throws.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val slot = content as @Composable () -> Unit
                slot()
            }

            1 -> {
                val state = content as MutableFloatState
                // Reading floatValue during composition subscribes to the state, so every write to
                // it recomposes the indicator.
                VolumeIndicator(state.floatValue)
            }

            else -> {
                val label = content as String
                Text(
                    text = label,
                    color = ThemeColors.redAccent,
                )
            }
        }
    }
}
