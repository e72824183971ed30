/*
 * Renders the default entry of the theme list and marks it selected only when the current theme
 * string equals "default". Its click selects the default theme and closes the list (expanded
 * state false).
 */
package settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.AppThemeViewModel

@Composable
fun LazyItemScope.ThemeDefaultItemContent(
    viewModel: AppThemeViewModel,
    themeState: State<String>,
    expandedState: MutableState<Boolean>
) {
    val title = overridableStringResource(R.string.settings_app_theme_default)
    val selected = themeState.value == "default"
    // Keyed only on viewModel, so one action object survives recompositions. A new viewModel
    // rebuilds it, but a new expandedState instance alone does not.
    val onClick = remember(viewModel) { { viewModel.selectTheme("default"); expandedState.value = false } }
    ThemeOption(title, selected, onClick)
}
