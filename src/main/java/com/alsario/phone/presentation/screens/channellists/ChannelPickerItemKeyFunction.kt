/*
 * Index-based key function that bounds-checks items and reads only keyFunction's class, never
 * invoking it, so every valid index yields null.
 */
package com.alsario.phone.presentation.screens.channellists

import com.alsario.phone.domain.model.Channel
import kotlin.jvm.internal.Lambda

class ChannelPickerItemKeyFunction(val keyFunction: ChannelPickerNoKey, val items: List<Channel>) : Lambda<Any?>(
    1
), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        this.items[index]

        this.keyFunction.javaClass

        return null
    }
}
