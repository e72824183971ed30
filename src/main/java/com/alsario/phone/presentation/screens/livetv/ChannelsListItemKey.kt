/*
 * Turns a list index into an item key by looking up that channel and applying the key selector to
 * it.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.Channel
import com.alsario.phone.presentation.screens.kids.KidsGridSelector

internal class ChannelsListItemKey(
    val keySelector: KidsGridSelector,
    val items: List<Channel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        return keySelector(item)
    } }
