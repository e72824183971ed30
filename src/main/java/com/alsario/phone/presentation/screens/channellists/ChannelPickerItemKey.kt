/*
 * Turns a lazy-list index into an item key by passing the Channel at that index to keySelector; an
 * out-of-range index throws.
 */
package com.alsario.phone.presentation.screens.channellists

import app.home.support.HomeLambda
import com.alsario.phone.domain.model.Channel
import kotlin.jvm.internal.Lambda

class ChannelPickerItemKey(val keySelector: HomeLambda, val items: List<Channel>) : Lambda<Any?>(
    1
), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        return this.keySelector.invoke(this.items[index])
    }
}
