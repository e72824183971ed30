/*
 * Keeps the theme choice in three places that must agree: the selected-key flow, the shared
 * ThemeColors states and DataStore, with the server also told on each selection. Construction
 * starts a background coroutine that restores the saved key, applies its palette and only then
 * fetches the theme list from CmsRepository. selectTheme changes the key and colors synchronously,
 * then saves and uploads on the IO scope.
 */
package com.alsario.phone.core.apptheme

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.domain.repository.CmsRepository
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import themes.PreferenceKeys
import themes.ThemePalettes
import timber.log.Timber
import java.util.Locale

/**
 * Loads the available app themes, keeps the selected theme key in DataStore
 * and applies the matching palette to the shared theme colors.
 */
class AppThemeManager(
    private val cmsRepository: CmsRepository,
    private val profileStateManager: ProfileStateManager,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later refreshes and
     * selections still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _themes = MutableStateFlow<List<ResolvedAppTheme>>(emptyList())
    val themes: StateFlow<List<ResolvedAppTheme>> = _themes.asStateFlow()

    /**
     * Holds "default" until init reads DataStore, and is also the fallback for a blank selection.
     */
    private val _selectedThemeKey = MutableStateFlow("default")
    val selectedThemeKey: StateFlow<String> = _selectedThemeKey.asStateFlow()

    /**
     * Fixed at construction from the palette map and not checked against the themes fetched from
     * the server.
     */
    val availableThemeKeys: Set<String> = ThemePalettes.palettes.keys

    init {
        scope.launch {
            val prefs = runCatching { dataStore.data.first() }
                .onFailure { Timber.w(it, "Failed to load the saved theme; using the default theme") }.getOrNull()
            val saved = prefs?.get(PreferenceKeys.selectedTheme) ?: "default"
            _selectedThemeKey.value = saved
            applyThemeColors(saved)
            refreshThemes()
        }
    }

    /**
     * On Error the previous list stays in place, and Loading leaves it unchanged.
     */
    private suspend fun refreshThemes() {
        when (val result = cmsRepository.getMyThemes()) {
            is Result.Success -> _themes.value = result.data
            is Result.Error -> Timber.e(result.exception, "Failed to load app themes")
            is Result.Loading -> Unit
        }
    }

    fun refreshThemesAsync() {
        scope.launch { refreshThemes() }
    }

    /**
     * A key missing from palettes makes colors null, so every state falls back to its base
     * ThemeColors constant.
     */
    fun applyThemeColors(key: String) {
        val colors = ThemePalettes.palettes[key]
        val primary = colors?.first
        val accent = colors?.second
        ThemeColors.cyanState.value = primary ?: ThemeColors.cyan
        ThemeColors.pinkState.value = primary?.copy(alpha = 0.75f) ?: ThemeColors.pink
        ThemeColors.blueState.value = primary ?: ThemeColors.blue
        ThemeColors.tealState.value = primary ?: ThemeColors.teal
        ThemeColors.redState.value = accent ?: ThemeColors.red
        ThemeColors.pinkAccentState.value = accent?.copy(alpha = 0.75f) ?: ThemeColors.pinkAccent
        ThemeColors.selectedCyanState.value = ThemeColors.cyanState.value
    }

    fun selectTheme(themeKey: String) {
        // Example: "  Ocean " becomes "ocean", and "   " becomes "default"; Locale.ROOT keeps
        // lowercasing the same on every device locale.
        val normalized = themeKey.trim().lowercase(Locale.ROOT).ifBlank { "default" }
        _selectedThemeKey.value = normalized
        applyThemeColors(normalized)

        // The DataStore save finishes before the server call, and a server Error is only logged,
        // so the local choice stays.
        scope.launch {
            dataStore.edit { prefs -> prefs[PreferenceKeys.selectedTheme] = normalized }
            val profileId = profileStateManager.activeProfileIdBlocking()
            val result = cmsRepository.setProfileTheme(profileId, normalized)
            if (result is Result.Error) {
                Timber.e(result.exception, "Failed to persist theme selection on server")
            }
        }
    }
}
