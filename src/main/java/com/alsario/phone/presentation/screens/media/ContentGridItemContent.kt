/*
 * Builds one grid cell: it fetches the item at the index and shows it as a MediaContentCard, with
 * a click handler bound to that item.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.ContentItem

/** Renders a single grid cell for the item at the given index. */
class ContentGridItemContent(
    private val items: List<ContentItem>,
    private val onItemClick: (ContentItem) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Keyed on the callback and the item, the lambda is recreated only when either of them
        // changes.
        val onClick: () -> Unit = remember(onItemClick, item) { { onItemClick(item) } }
        MediaContentCard(item, onClick, null)
    }
}
