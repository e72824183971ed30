/*
 * Renders the ContentItem at a lazy-list index as a RelatedContentCard, and a click on that card
 * passes the same item to onSelect.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.ContentItem

class RelatedItemContent(
    private val items: List<ContentItem>,
    private val onSelect: (ContentItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The caller supplies the index, which must lie within items, and the click lambda
        // captures this item.
        val item = items[index]
        RelatedContentCard(
            item = item,
            onClick = { onSelect(item) },
        )
    }
}
