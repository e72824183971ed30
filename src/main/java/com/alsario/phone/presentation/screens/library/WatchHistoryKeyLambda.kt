/*
 * Turns the history key function into one that takes only an index, reading the item at that index
 * first.
 */
package com.alsario.phone.presentation.screens.library

import com.alsario.phone.domain.model.WatchHistoryItem

private class WatchHistoryKeyLambda(
    private val key: (Int, WatchHistoryItem) -> Any,
    private val items: List<WatchHistoryItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
