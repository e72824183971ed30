/*
 * The app's Material 3 theme: a dark colour scheme read from ThemeColors, whose runtime colours
 * follow the theme chosen on the server, so a change recomposes the app.
 */
package app.util

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Wraps [content] in the app theme. With [dynamicColor] on Android 12 and later the colours come
 * from the wallpaper instead of ThemeColors; MainActivity passes false.
 */
@Composable
fun AppTheme(dynamicColor: Boolean, content: @Composable () -> Unit) {
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dynamicDarkColorScheme(LocalContext.current)
    } else {
        darkColorScheme(
            primary = ThemeColors.primary,
            secondary = ThemeColors.blue,
            tertiary = ThemeColors.pink,
            background = ThemeColors.darkBackground,
            surface = ThemeColors.darkSurface,
            surfaceVariant = ThemeColors.darkSurfaceVariant,
            error = ThemeColors.redAccent,
            onBackground = ThemeColors.white,
            onSurface = ThemeColors.white,
            scrim = ThemeColors.scrim
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
