/*
 * Emits one grid cell per content item as a clickable ContentCard keyed by the item's id.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.components.ContentCard

private fun LazyGridScope.KidsGridItem(
    items: List<ContentItem>,
    onItemClick: (ContentItem) -> Unit,
) {
    // Ids must be unique across items; the poster falls back to backdropUrl, and a missing year
    // leaves the subtitle null.
    items(
        items = items,
        key = { it.id },
    ) { item ->
        ContentCard(
            posterUrl = item.imageUrl ?: item.backdropUrl,
            title = item.title,
            subtitle = item.year?.toString(),
            isPremiumLocked = item.isPremiumLocked,
            onClick = { onItemClick(item) },
        )
    }
}
