/*
 * Builds the favorites entry of the quick action row as a lazy list item by handing
 * quickActionCard the heart icon, the favorites title and a fixed 84 dp width, with the caller's
 * onClick passed through as is, so this class keeps no state and decides nothing on a tap.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

private class FavoritesQuickActionItem(
    private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        quickActionCard(
                        icon = Icons.Filled.Favorite,
                        title = AppResources.string.profile_quick_action_favorites.overridableStringResource(),
                        modifier = Modifier.width(84.dp),
                        onClick = onClick,
                    )
    }

}
