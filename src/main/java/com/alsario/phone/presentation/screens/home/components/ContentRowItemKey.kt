/*
 * Wraps an index-and-item key function so the lazy row can ask for a key by index alone.
 */
package com.alsario.phone.presentation.screens.home.components

import com.alsario.phone.domain.model.ContentItem

// Maps an index of the lazy row to the key computed for the item at that index.
internal class ContentRowItemKey(
    private val items: List<ContentItem>,
    private val key: (index: Int, item: ContentItem) -> Any
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the bounds of items makes this lookup throw.
        val item = items[index]

        return key(index, item)
    }
}
