/*
 * Turns a list index into a content type by passing that index's channel to the given content-type
 * function.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.Channel

class ChannelsListItemContentType(
    val contentType: ChannelsListDefaultContentType,
    val items: List<Channel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val channel =items[index]
        // With ChannelsListDefaultContentType this returns null for every index.
        return contentType(channel) } }
