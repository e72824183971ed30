/*
 * Draws a Material 3 snackbar for the packages screen, with the theme's dark surface background
 * and white text.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun PackagesSnackbarComposable(data: SnackbarData) {
    Snackbar(
        snackbarData = data,
        containerColor = ThemeColors.darkSurface,
        contentColor = ThemeColors.white
    )
}
