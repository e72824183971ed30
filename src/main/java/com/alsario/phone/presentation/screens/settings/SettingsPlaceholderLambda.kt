/*
 * Lays out a language selector and a theme selector, both at full width, separated by the shared
 * settings divider. A chosen language is saved by LanguageManager, which restarts the activity.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.util2.LanguageManager
import settings.LanguageSelector
import settings.ThemeSelector

internal object SettingsPlaceholderLambda {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
            val context = LocalContext.current
            LanguageSelector(
                modifier = Modifier.fillMaxWidth(),
                onLanguageSelected = { code -> LanguageManager.getInstance(context).setLanguage(context, code) }
            )
            SettingsDivider()

            // Theme Selection
            ThemeSelector(Modifier.fillMaxWidth(), null)
    }
}
