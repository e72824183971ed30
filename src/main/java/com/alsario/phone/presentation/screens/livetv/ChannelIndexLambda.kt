/*
 * Maps a list index to the key that ChannelDefaultKey gives for that channel. An index outside the
 * list throws.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.Channel

class ChannelIndexLambda(
    private val key: ChannelDefaultKey,
    private val items: List<Channel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        @Suppress("NAME_SHADOWING")
        val key = key(item)
        return key
    }
}
