/*
 * Adapts an index-only item callback into a call to content with both the index and the matching
 * UserChannelListEntry; an index outside items throws IndexOutOfBoundsException.
 */
package com.alsario.phone.presentation.screens.channellists

import app.coroutines.ContextFoldLambda
import com.alsario.phone.domain.model.UserChannelListEntry
import kotlin.jvm.internal.Lambda

class ListDetailIndexedItemContent(val content: ContextFoldLambda, val items: List<UserChannelListEntry>) : Lambda<Any?>(
    1
), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        return this.content.invoke(index, this.items[index])
    }
}
