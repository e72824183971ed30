/*
 * Draws the events grid cell at an index as an EventCard. Its click handler passes that cell's
 * item to onItemClick.
 */
package com.alsario.phone.presentation.screens.events

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.ContentItem

/** Content of the events grid item at an index: a card that reports clicks on its item. */
class EventsItemContent(
    val items: List<ContentItem>,
    val onItemClick: (ContentItem) -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // Keyed on both the callback and the item, so EventCard keeps the same lambda across
        // recompositions until either one changes.
        val onClick = remember(onItemClick, item) { { onItemClick(item) } }
        EventCard(item, onClick)
    }
}
