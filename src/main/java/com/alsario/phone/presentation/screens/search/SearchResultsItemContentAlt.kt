/*
 * Renders the ContentItem at a grid index as a ContentCard, and reports that same item to
 * onItemClick on tap.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.components.ContentCard

internal class SearchResultsItemContentAlt(
    private val items: List<ContentItem>,
    private val onItemClick: (ContentItem) -> Unit,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        val item = items[p2]
        // Uses imageUrl when it is set and otherwise backdropUrl, leaving null only if neither
        // exists.
        val imageUrl = item.imageUrl ?: item.backdropUrl
        // With no year the subtitle is null, and isPremiumLocked decides whether the card is
        // locked.
        ContentCard(
            imageUrl = imageUrl,
            title = item.title,
            subtitle = item.year?.toString(),
            onClick = { onItemClick(item) },
            locked = item.isPremiumLocked,
        )
    }
}
