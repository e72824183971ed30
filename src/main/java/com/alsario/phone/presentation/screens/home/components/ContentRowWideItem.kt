/*
 * Renders the wide card for one index of a lazy row, fixes its width at 288 dp and passes the
 * featured flag through unchanged.
 */
package com.alsario.phone.presentation.screens.home.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cards.WideContentCard
import com.alsario.phone.domain.model.ContentItem

@Composable
private fun LazyItemScope.ContentRowWideItem(
    items: List<ContentItem>,
    index: Int,
    backgroundColor: Color,
    onItemClick: (ContentItem) -> Unit,
    isFeatured: Boolean
) {
    // The index must lie within items; the click lambda captures this item, so the callback gets
    // the ContentItem and not its index.
    val item = items[index]

    WideContentCard(
        item = item,
        backgroundColor = backgroundColor,
        onClick = { onItemClick(item) },
        isFeatured = isFeatured,
        modifier = Modifier.width(288.dp)
    )
}
