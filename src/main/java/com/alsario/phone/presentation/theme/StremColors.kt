/*
 * The colour names the events screen draws with, read from the app palette (ThemeColors) so that
 * a runtime theme change reaches them too.
 */
package com.alsario.phone.presentation.theme

import androidx.compose.ui.graphics.Color

/** Semantic colour names over [ThemeColors]. */
object StremColors {
    /** Screen background. */
    val Background: Color get() = ThemeColors.opaqueBlack
    /** Cards and the top bar's upper edge. */
    val Surface: Color get() = ThemeColors.darkCard
    /** Titles and main text. */
    val TextPrimary: Color get() = ThemeColors.white
    /** Counts, descriptions and icons of secondary rank. */
    val TextSecondary: Color get() = ThemeColors.lightGray
    /** The accent, lighter tone, for badges. */
    val PrimaryLight: Color get() = ThemeColors.cyan
    /** Badge backing over images: the scrim. */
    val BackgroundTransparent: Color get() = ThemeColors.scrim
    /** The background at 70 % opacity, the end of an image's bottom fade. */
    val BackgroundTransparent70: Color get() = ThemeColors.opaqueBlack.copy(alpha = 0.7f)
}
