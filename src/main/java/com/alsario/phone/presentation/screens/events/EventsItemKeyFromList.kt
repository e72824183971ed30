/*
 * Turns an item-based key function into the index-based key that a lazy grid asks for, so keys
 * should be unique.
 */
package com.alsario.phone.presentation.screens.events

import com.alsario.phone.domain.model.ContentItem

/** Key of the events grid item at an index, taken from the item by [key]. */
class EventsItemKeyFromList(
    val key: (ContentItem) -> Any,
    val items: List<ContentItem>,
) : (Int) -> Any {
    /**
     * The index must lie within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
