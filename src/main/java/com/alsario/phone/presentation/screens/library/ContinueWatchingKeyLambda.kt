/*
 * Turns a two-argument key function into one that takes only an index, by looking up the item at
 * that index.
 */
package com.alsario.phone.presentation.screens.library

import com.alsario.phone.domain.model.WatchHistoryItem

private class ContinueWatchingKeyLambda(
    private val key: (Int, WatchHistoryItem) -> Any,
    private val items: List<WatchHistoryItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
