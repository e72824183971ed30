/*
 * Key function for channel-list items that still indexes items, so an out-of-range index throws,
 * but returns null for every valid index.
 */
package com.alsario.phone.presentation.screens.channellists

import com.alsario.phone.domain.model.UserChannelList
import kotlin.jvm.internal.Lambda

class ChannelListsIndexedItemKey(val items: List<UserChannelList>) : Lambda<Any?>(1), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        this.items[index]

        return null
    }
}
