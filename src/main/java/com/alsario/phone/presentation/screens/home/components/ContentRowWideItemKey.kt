/*
 * Adapts a key function that takes an index and an item into the index-only form that lazy list
 * keys use, by looking up the item first.
 */
package com.alsario.phone.presentation.screens.home.components

import com.alsario.phone.domain.model.ContentItem

// Maps an index of the lazy row to the key computed for the item at that index.
internal class ContentRowWideItemKey(
    private val items: List<ContentItem>,
    private val key: (index: Int, item: ContentItem) -> Any
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]

        return key(index, item)
    }
}
