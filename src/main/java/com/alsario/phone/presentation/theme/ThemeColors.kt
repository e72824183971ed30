/*
 * Holds the app's shared color palette for Compose. Colors that can change at runtime live in
 * MutableState holders, each with a getter that reads .value, so a composable reading the getter
 * is recomposed when that state is written. All other entries are fixed constants.
 */
package com.alsario.phone.presentation.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

// Theme colors
object ThemeColors {
    // Cyan - primary color
    val cyanState = mutableStateOf(Color(0xFF00E5FF))
    val cyan get() = cyanState.value

    val pinkState = mutableStateOf(Color(0xFF69F0AE))
    val pink get() = pinkState.value

    // Blue
    val blueState = mutableStateOf(Color(0xFF00B8D4))
    val blue get() = blueState.value

    // Teal
    val tealState = mutableStateOf(Color(0xFF00ACC1))
    val teal get() = tealState.value

    // Red
    val redState = mutableStateOf(Color(0xFFFF007F))
    val red get() = redState.value

    // Accent Pink
    val pinkAccentState = mutableStateOf(Color(0xFFFF4081))
    val pinkAccent get() = pinkAccentState.value

    /**
     * opaqueBlack, pureBlack, blackBackground and blackSurface hold the same value, as do
     * darkBackground and darkSurface, but they are separate constants.
     */
    val opaqueBlack = Color(0xFF000000) // 100% Opaque Black
    val deepestBackground = Color(0xFF050505)
    val darkBackground = Color(0xFF0A0A0A) // 3% - Deep dark background
    val pureBlack = Color(0xFF000000) // Pure black
    val darkSurface = Color(0xFF0A0A0A) // 3%
    val darkCard = Color(0xFF121212) // 7%
    val white = Color(0xFFFFFFFF)
    val lightGray = Color(0xFFAAAAAA)
    val gray = Color(0xFF777777)

    // Backgrounds
    val blackBackground = Color(0xFF000000) // Pure black background

    // Aliases
    val primary get() = cyan
    /**
     * Both primary and primaryGreen read cyan, so writing cyanState changes them as well.
     */
    val primaryGreen get() = cyan
    val primaryBlue get() = blue
    val green = Color(0xFF00E676)
    val redAccent = Color(0xFFFF1744)
    val gold = Color(0xFFFFEA00)
    val darkGray get() = darkCard

    // Fixed colors that don't change with theme
    val cyanFixed = Color(0xFF00E5FF)     // Matches the default cyan
    val transparent = Color.Transparent

    val synthwaveOuterEdge = Color(0xF0000000)  // ~94% black

    // Scrim / overlay colors
    val scrim = Color(0x99000000)           // Semi-transparent black overlay
    val crossfadeColor = Color(0x11FFFFFF)  // Subtle white overlay

    val darkSurfaceVariant = Color(0xFF1A1A1A)
    val blackSurface = Color(0xFF000000)

    // Selected state
    val selectedCyanState = mutableStateOf(Color(0xFF00E5FF))
    /**
     * Reads selectedCyanState, which is separate from cyanState: both start at the same value but
     * can be changed independently.
     */
    val selectedCyan: Color get() = selectedCyanState.value
}
