/*
 * Singleton key function that ignores its argument and always returns null.
 */
package com.alsario.phone.presentation.screens.channellists

import kotlin.jvm.internal.Lambda

object ChannelPickerNoKey : Lambda<Any?>(1), Function1<Any?, Any?>
{
    override fun invoke(item: Any?): Any?
    {
        return null
    }
}
