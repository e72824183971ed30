/*
 * Gives every standard row item one shared content type, so the lazy list can reuse compositions
 * among them.
 */
package com.alsario.phone.presentation.screens.home.components

import com.alsario.phone.domain.model.ContentItem

internal class ContentRowContentType(
    private val items: List<ContentItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        val item = items[index]

        // The value is constant, so this type never depends on the item at the index.
        return "content_item_standard"
    }
}
