/*
 * Builds the text of one search tab: its name, followed by a result count once results exist.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.UnifiedSearchResult

internal class TabLabel(
    private val tab: UnifiedSearchTab,
    private val result: UnifiedSearchResult?,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Both when expressions produce values and cover every tab, so a new UnifiedSearchTab
        // entry will not compile until it gets a name and a count here.
        val base = when (tab) {
            UnifiedSearchTab.ALL -> overridableStringResource(R.string.search_tab_all)
            UnifiedSearchTab.MOVIES -> overridableStringResource(R.string.media_tab_movies)
            UnifiedSearchTab.SERIES -> overridableStringResource(R.string.media_tab_tv_series)
            UnifiedSearchTab.LIVE -> overridableStringResource(R.string.nav_live_tv)
        }
        androidx.compose.material3.Text(
            text = result?.let {
                val count = when (tab) {
                    UnifiedSearchTab.ALL -> it.liveCount + it.movieCount + it.seriesCount
                    UnifiedSearchTab.MOVIES -> it.movieCount
                    UnifiedSearchTab.SERIES -> it.seriesCount
                    UnifiedSearchTab.LIVE -> it.liveCount
                }
                "$base ($count)"
            } ?: base,
            modifier = androidx.compose.ui.Modifier.padding(horizontal = 10.dp, vertical = 14.dp),
            maxLines = 1,
            style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
        )
    }
}
