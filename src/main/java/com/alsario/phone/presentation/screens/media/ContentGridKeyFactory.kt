/*
 * Gives the content type for a grid index by passing that index's item to ContentGridNoKey, so
 * every cell gets null.
 */
package com.alsario.phone.presentation.screens.media

import com.alsario.phone.domain.model.ContentItem

/** Maps a grid index to the content type of the item at that position. */
class ContentGridKeyFactory(
    private val contentType: ContentGridNoKey,
    private val items: List<ContentItem>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
