/*
 * Item renderer for a lazy list that looks up the watch-history entry at the given index and draws
 * it as a home card, whose action wraps itemContent with that entry.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.WatchHistoryItem

private class ContinueWatchingItemLambda(
    private val items: List<WatchHistoryItem>,
    private val itemContent: (WatchHistoryItem) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        ContinueWatchingHomeCard(item, WatchItemAction(itemContent, item, 0))
    }
}
