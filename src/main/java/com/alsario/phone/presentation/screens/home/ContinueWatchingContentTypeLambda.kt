/*
 * Content-type provider that runs block on the item at each index but always returns one fixed
 * type string.
 */
package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.WatchHistoryItem

private class ContinueWatchingContentTypeLambda(
    private val block: (WatchHistoryItem) -> Any,
    private val items: List<WatchHistoryItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        block(items[index])
        // A single shared type lets any continue-watching row reuse another row's composition.
        return "continue_watching_item"
    }
}
