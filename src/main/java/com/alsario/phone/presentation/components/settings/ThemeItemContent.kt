/*
 * Builds the per-index row content for a lazy list of themes: each row shows the theme's label as
 * an option, selected when the current theme state's value equals that theme's key.
 */
package com.alsario.phone.presentation.components.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.AppTheme
import com.alsario.phone.presentation.screens.auth.AuthClickAction
import com.alsario.phone.presentation.theme.AppThemeViewModel
import java.util.ArrayList
import settings.ThemeOption

/**
 * Reading the theme state inside the content makes each row recompose when it changes, which
 * updates the selection. The click action is remembered per view model and theme, and it also
 * receives the dialog-visibility state.
 */
fun ThemeItemContent(
    `$this_items`: ArrayList<AppTheme>,
    `$themeViewModel`: AppThemeViewModel,
    `$currentTheme`: State<String>,
    `$showDialog`: MutableState<Boolean>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val theme = `$this_items`[index]
    val label = theme.label
    val isSelected = `$currentTheme`.value == theme.key
    ThemeOption(
        label = label,
        selected = isSelected,
        onClick = remember(`$themeViewModel`, theme) { AuthClickAction(`$themeViewModel`, theme, `$showDialog`, 1) }
    )
}
