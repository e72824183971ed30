/*
 * Thin view model that hands the UI the theme manager's state flows and forwards refresh and
 * selection calls to it. It keeps no state of its own.
 */
package com.alsario.phone.presentation.theme

import com.alsario.phone.core.apptheme.AppThemeManager
import com.alsario.phone.core.apptheme.ResolvedAppTheme
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AppThemeViewModel @Inject constructor(
    private val appThemeManager: AppThemeManager
) : ViewModel() {
    val availableThemes: StateFlow<List<ResolvedAppTheme>> = appThemeManager.themes
    val selectedThemeKey: StateFlow<String?> = appThemeManager.selectedThemeKey
    /**
     * Unlike the two flows, this is read once at construction, so later changes to the manager's
     * key set are not reflected here.
     */
    val knownThemeKeys: Set<String> = appThemeManager.availableThemeKeys

    fun refresh() {
        appThemeManager.refreshThemesAsync()
    }

    fun selectTheme(themeKey: String) {
        appThemeManager.selectTheme(themeKey)
    }
}
