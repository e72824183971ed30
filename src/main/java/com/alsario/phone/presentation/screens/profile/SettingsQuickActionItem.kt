/*
 * Supplies the settings entry of the quick action row as a lazy list item: it passes the settings
 * icon, its title string and an 84 dp width to quickActionCard, and forwards the caller's onClick
 * unchanged, so tap handling belongs to whoever builds the item.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

private class SettingsQuickActionItem(
    private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        quickActionCard(
                        icon = Icons.Filled.Settings,
                        title = AppResources.string.profile_quick_action_settings.overridableStringResource(),
                        modifier = Modifier.width(84.dp),
                        onClick = onClick,
                    )
    }

}
