/*
 * Maps a list index to whatever KidsGridSelector returns for that channel. An index outside the
 * list throws.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.Channel
import com.alsario.phone.presentation.screens.kids.KidsGridSelector

internal class ChannelItemSelector(private val selector: KidsGridSelector, private val items: List<Channel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return selector(item)
    }
}
