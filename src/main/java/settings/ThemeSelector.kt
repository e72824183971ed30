/*
 * The app-theme setting: a row showing the selected theme that opens a dialog listing the default
 * theme and the user's themes from AppThemeViewModel (GET user/themes). A pick goes to
 * AppThemeViewModel.selectTheme, which applies the palette to ThemeColors, saves the key and tells
 * the server for the active profile, and closes the dialog.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.AppTheme
import com.alsario.phone.presentation.theme.AppThemeViewModel
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Theme row and, while expanded, the theme dialog. A null [viewModel] takes the Hilt one.
 */
@Composable
fun ThemeSelector(modifier: Modifier, viewModel: AppThemeViewModel? = null) {
    val themeViewModel = viewModel ?: hiltViewModel()
    val themes by themeViewModel.availableThemes.collectAsStateWithLifecycle()
    val selectedKey = themeViewModel.selectedThemeKey.collectAsStateWithLifecycle()
    // ThemeSelectorContent reads the key as a non-null string; null means the default theme.
    val themeState: State<String> = remember { defaultedKey(selectedKey) }
    val expandedState = remember { mutableStateOf(false) }
    val selectedLabel = themes.firstOrNull { it.key == themeState.value }?.label
        ?: overridableStringResource(R.string.settings_app_theme_default)

    Row(
        modifier = modifier
            .clickable { expandedState.value = true }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Palette, contentDescription = null, modifier = Modifier.size(18.dp), tint = ThemeColors.gray)
        Spacer(Modifier.width(10.dp))
        Text(
            text = overridableStringResource(R.string.settings_app_theme_title),
            modifier = Modifier.weight(1f),
            color = ThemeColors.white,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = selectedLabel,
            color = ThemeColors.cyan,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall
        )
    }
    if (expandedState.value) {
        Dialog(onDismissRequest = { expandedState.value = false }) {
            ThemeSelectorContent(expandedState, themeState, themeViewModel, themes)
        }
    }
}

/** The selected key of [key], "default" while none is known. */
private fun defaultedKey(key: State<String?>): State<String> =
    androidx.compose.runtime.derivedStateOf { key.value ?: "default" }

/**
 * The user's themes after the fixed default entry: every theme but "default", each selecting its
 * key and closing the dialog.
 */
fun LazyListScope.ContentCard(
    expandedState: MutableState<Boolean>,
    themeState: State<String>,
    viewModel: AppThemeViewModel,
    themes: List<AppTheme>
) {
    items(themes.filter { it.key != "default" }) { theme ->
        ThemeOption(theme.label, themeState.value == theme.key) {
            viewModel.selectTheme(theme.key)
            expandedState.value = false
        }
    }
}

/** One radio-style theme row, highlighted and checked when [selected]. */
@Composable
fun ThemeOption(label: String, selected: Boolean, onClick: () -> Any?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) ThemeColors.cyan.copy(alpha = 0.12f) else Color.White.copy(alpha = 0.04f))
            .selectable(selected = selected, role = Role.RadioButton, onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                color = if (selected) ThemeColors.cyan else ThemeColors.white,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (selected) {
            Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = ThemeColors.cyan)
        }
    }
}
