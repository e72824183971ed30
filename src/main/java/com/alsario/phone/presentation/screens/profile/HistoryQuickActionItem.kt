/*
 * Provides the history entry of the quick action row as a lazy list item: quickActionCard receives
 * the history icon, the history title and an 84 dp width, and the onClick given at construction is
 * forwarded untouched, leaving the tap's effect to the caller.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

private class HistoryQuickActionItem(
    private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        quickActionCard(
                        icon = Icons.Filled.History,
                        title = AppResources.string.profile_quick_action_history.overridableStringResource(),
                        modifier = Modifier.width(84.dp),
                        onClick = onClick,
                    )
    }

}
