/*
 * Maps a grid index to its item, then through EventsItemKeyNone, so every index gives null.
 */
package com.alsario.phone.presentation.screens.events

import com.alsario.phone.domain.model.ContentItem

/** Content type of the events grid item at an index. */
class EventsItemContentType(
    val contentType: EventsItemKeyNone,
    val items: List<ContentItem>,
) : (Int) -> Any? {
    /**
     * The index must lie within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
