/*
 * Renders the standard card for one index of a lazy row at a fixed width of 160 dp, narrower than
 * the 288 dp wide card.
 */
package com.alsario.phone.presentation.screens.home.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cards.PremiumContentCard
import com.alsario.phone.domain.model.ContentItem

@Composable
private fun LazyItemScope.ContentRowItem(
    items: List<ContentItem>,
    index: Int,
    backgroundColor: Color,
    onItemClick: (ContentItem) -> Unit
) {
    // The index must lie within items; the click callback receives this captured item.
    val item = items[index]

    PremiumContentCard(
        item = item,
        backgroundColor = backgroundColor,
        onClick = { onItemClick(item) },
        modifier = Modifier.width(160.dp)
    )
}
