/*
 * Implements the function type (Any?) -> Unit, so one instance can be passed wherever a click
 * callback is expected; switchField is fixed at construction and decides how the untyped argument
 * is cast and routed.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.FavoriteItem
import com.alsario.phone.domain.model.WatchHistoryItem

/**
 * Shared click handler: 0 passes an episode to both callbacks in turn,
 * 1 routes a favorite and any other value routes a watch-history item by content type.
 */
class ItemSelectionHandler(
    private val switchField: Int,
    private val onPrimary: (Any?) -> Unit,
    private val onFallback: (Any?) -> Unit
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (switchField) {
            0 -> {
                // This cast throws ClassCastException for null or a non-Episode argument, and the
                // casts in the other branches behave the same way.
                val episode = p0 as Episode
                onPrimary(episode)
                onFallback(episode)
            }
            1 -> {
                val item = p0 as FavoriteItem
                when (item.content.type) {
                    // Favorites and history items pass only their contentId, not the item: movies
                    // go to onPrimary and every other type goes to onFallback.
                    ContentType.MOVIE -> onPrimary(item.contentId)
                    else -> onFallback(item.contentId)
                }
            }
            else -> {
                val item = p0 as WatchHistoryItem
                when (item.content.type) {
                    ContentType.MOVIE -> onPrimary(item.contentId)
                    else -> onFallback(item.contentId)
                }
            }
        }
    }
}
