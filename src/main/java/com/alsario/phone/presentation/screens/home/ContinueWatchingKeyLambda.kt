/*
 * Key provider for a lazy list that turns each position into the key block derives from the
 * history item there.
 */
package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.WatchHistoryItem

private class ContinueWatchingKeyLambda(
    private val block: (WatchHistoryItem) -> Any,
    private val items: List<WatchHistoryItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = block(items[index])
}
