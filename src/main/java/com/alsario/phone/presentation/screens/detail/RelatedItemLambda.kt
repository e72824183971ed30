/*
 * Turns a lazy-list index into a key by passing items[index] to keyFn.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.domain.model.ContentItem

class RelatedItemLambda(
    private val items: List<ContentItem>,
    private val keyFn: RelatedItemKeyLambda,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return keyFn(items[index])
    }
}
