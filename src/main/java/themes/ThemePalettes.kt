/*
 * The palettes the app can paint, by theme key: each is a primary colour (cyan, blue and teal
 * states) and an accent colour (red and pink-accent states). A theme key without a palette here
 * falls back to the base ThemeColors constants, and the key set is what the theme manager reports
 * as the themes it knows.
 */
package themes

import androidx.compose.ui.graphics.Color

object ThemePalettes {
    /** Primary and accent colour by theme key; "default" is the app's own cyan and pink-red. */
    val palettes: Map<String, Pair<Color, Color>> = mapOf(
        "default" to (Color(0xFF00E5FF) to Color(0xFFFF007F)),
        // The user themes the CMS offers (GET user/themes) by key.
        "midnight" to (Color(0xFF7C4DFF) to Color(0xFF536DFE)),
        "ocean" to (Color(0xFF00B0FF) to Color(0xFF1DE9B6)),
        "dark" to (Color(0xFFB0BEC5) to Color(0xFFFF5252)),
    )
}
