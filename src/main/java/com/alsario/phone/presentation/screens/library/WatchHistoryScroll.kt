/*
 * Watches the index of the last visible row and calls onLoadMore while canLoadMore holds and the
 * list is near its end.
 */
package com.alsario.phone.presentation.screens.library

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import com.alsario.phone.domain.model.WatchHistoryItem

private suspend fun collectWatchHistoryScroll(
    listState: LazyListState,
    canLoadMore: Boolean,
    items: List<WatchHistoryItem>,
    onLoadMore: () -> Unit
) {
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        .collect {
            // With 20 items lastIndex is 19, so a last visible row of 17 or more triggers a load.
            // An empty list triggers at once.
            if (canLoadMore && it >= items.lastIndex - 2) {
                onLoadMore()
            }
        }
}
