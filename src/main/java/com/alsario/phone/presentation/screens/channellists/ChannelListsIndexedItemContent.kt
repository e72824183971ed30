/*
 * Adapts an index-only item callback into a call to content with both the index and the matching
 * UserChannelList; an index outside items throws IndexOutOfBoundsException.
 */
package com.alsario.phone.presentation.screens.channellists

import app.coroutines.ContextFoldLambda
import com.alsario.phone.domain.model.UserChannelList
import kotlin.jvm.internal.Lambda

class ChannelListsIndexedItemContent(val content: ContextFoldLambda, val items: List<UserChannelList>) : Lambda<Any?>(
    1
), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        return this.content.invoke(index, this.items[index])
    }
}
