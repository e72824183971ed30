/*
 * Lays out a language selector and a theme selector, both at full width, separated by the shared
 * settings divider.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alsario.phone.presentation.screens.kids.KidsGridSelector
import settings.LanguageSelector
import settings.ThemeSelector

internal object SettingsPlaceholderLambda {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
            LanguageSelector(
                modifier = Modifier.fillMaxWidth(),
                onSelect = remember { KidsGridSelector(22) }
            )
            SettingsComposables.SettingsDivider()

            // Theme Selection
            ThemeSelector(Modifier.fillMaxWidth(), null)
    }
}
