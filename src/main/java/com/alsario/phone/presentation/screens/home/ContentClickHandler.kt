/*
 * Turns a click on a content item or a watch-history entry into a two-argument play call with the
 * content id and its drama flag. Kind 0 expects a ContentItem and any other kind a
 * WatchHistoryItem, and the callback's result is thrown away.
 */
package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.WatchHistoryItem

class ContentClickHandler(
    val onPlay: Function2<Any?, Any?, Any?>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val contentItem = p1 as ContentItem
                onPlay.invoke(contentItem.id, contentItem.isDrama())
            }
            else -> {
                val historyItem = p1 as WatchHistoryItem
                val id = historyItem.contentId
                onPlay.invoke(id, historyItem.content.isDrama())
            }
        }
        return Unit
    }
}
