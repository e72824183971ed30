/*
 * Fills a lazy grid with one content card per item, keyed by item id, followed by an optional
 * full-width footer row. When that row is composed it asks for the next page and shows a spinner
 * while a load is running.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import com.alsario.phone.domain.model.ContentItem

internal class KidsGroupGridContent(
    private val items: List<ContentItem>,
    private val loading: Boolean,
    private val showFooter: Boolean,
    private val onItemClick: (ContentItem) -> Unit,
    private val onLoadMore: () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Keys come from item ids. Compose lazy grids reject duplicate keys, so the items must be
        // unique by id.
        scope.items(items, key = { it.id }) { item ->
            KidsContentCard(item = item, onClick = { onItemClick(item) })
        }
        if (loading || showFooter) {
            // Full-width footer row that requests the next page
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                // Keyed on the item count, this calls onLoadMore when the footer first appears and
                // again each time the list grows.
                LaunchedEffect(items.size) { onLoadMore() }
                if (loading) CircularProgressIndicator()
            }
        }
    }
}
