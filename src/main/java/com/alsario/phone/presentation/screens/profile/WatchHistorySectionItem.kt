/*
 * Renders the watch history section header as a lazy list item after a 20 dp gap. It has a history
 * icon, a localized title and a see-all action that calls onSeeAll.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

class WatchHistorySectionItem(
    val onSeeAll: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(20.dp))
        // Unlike the profiles header, actionLabel and onAction are never null here, so the see-all
        // action is always shown and does not depend on ProfileUiState.
        sectionHeader(
            icon = Icons.Default.History,
            title = overridableStringResource(AppResources.string.profile_section_history),
            actionLabel = overridableStringResource(AppResources.string.see_all),
            onAction = onSeeAll,
        )
    }
}
