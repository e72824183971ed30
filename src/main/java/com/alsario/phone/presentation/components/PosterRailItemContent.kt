/*
 * Renders one poster-rail cell for an index as a 120 dp wide ContentCard, with a click that
 * reports the item back through onItemClick.
 */
package com.alsario.phone.presentation.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.ContentItem

class PosterRailItemContent(
        private val items: List<Any?>,
        private val onItemClick: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Entries must be ContentItem; any other value, including null, fails the cast.
        val item = items[index] as ContentItem
        // Poster image first; the backdrop is used only when the poster URL is null.
        val imageUrl = item.imageUrl ?: item.backdropUrl
        val itemTitle = item.title
        val mainText = item.year?.toString()
        // Remembered so the same lambda instance is reused until onItemClick or item changes.
        val onClick = remember(onItemClick, item) {
            {
                onItemClick(item)
            }
        }
        ContentCard(
            imageUrl = imageUrl,
            title = itemTitle,
            subtitle = mainText,
            onClick = onClick,
            modifier = Modifier.width(120.dp),
            isPremium = item.isPremiumLocked,
        )
    }
}
