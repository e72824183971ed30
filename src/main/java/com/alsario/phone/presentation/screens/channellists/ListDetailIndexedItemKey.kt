/*
 * Key function for list-detail entries that still indexes items, so an out-of-range index throws,
 * but returns null for every valid index.
 */
package com.alsario.phone.presentation.screens.channellists

import com.alsario.phone.domain.model.UserChannelListEntry
import kotlin.jvm.internal.Lambda

class ListDetailIndexedItemKey(val items: List<UserChannelListEntry>) : Lambda<Any?>(1), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        this.items[index]

        return null
    }
}
