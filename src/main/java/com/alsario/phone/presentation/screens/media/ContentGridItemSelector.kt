/*
 * Looks up the item at a grid index and returns whatever key yields for it.
 */
package com.alsario.phone.presentation.screens.media

import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.screens.kids.KidsGridSelector

/** Maps a grid index to the key of the item at that position. */
internal class ContentGridItemSelector(
    private val key: KidsGridSelector,
    private val items: List<ContentItem>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside items throws, so it must be a position in this same list.
        val item = items[index]
        return key.invoke(item)
    }
}
