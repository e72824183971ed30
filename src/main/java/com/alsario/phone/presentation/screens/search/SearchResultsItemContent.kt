/*
 * Draws one ContentCard for the ContentItem at a grid index, and hands that item to onItemClick
 * when tapped.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.components.ContentCard

internal class SearchResultsItemContent(
    private val items: List<ContentItem>,
    private val onItemClick: (ContentItem) -> Unit,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        val item = items[p2]
        // Prefers imageUrl and falls back to backdropUrl, so the image is null only when both are
        // null.
        val imageUrl = item.imageUrl ?: item.backdropUrl
        // A null year gives a null subtitle, and locked follows isPremiumLocked.
        ContentCard(
            imageUrl = imageUrl,
            title = item.title,
            subtitle = item.year?.toString(),
            onClick = { onItemClick(item) },
            locked = item.isPremiumLocked,
        )
    }
}
