/*
 * Draws one continue-watching row. It takes the item at the given index and passes it to
 * ContinueWatchingCard, with click and remove callbacks already tied to that item.
 */
package com.alsario.phone.presentation.screens.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.screens.home.WatchItemAction

private class ContinueWatchingItemContent(
    private val items: List<WatchHistoryItem>,
    private val onAction: (WatchHistoryItem) -> Unit,
    private val onRemove: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Both callbacks are remembered with the callback and the item as keys. The tied wrapper
        // is rebuilt only when one of them changes and is reused across recompositions.
        val onActionForItem = remember(onAction, item) { WatchItemAction(onAction, item, 1) }
        val onRemoveForItem = remember(onRemove, item) { WatchItemAction(onRemove, item, 2) }
        ContinueWatchingCard(
            item = item,
            onClick = onActionForItem,
            onRemove = onRemoveForItem,
            null
        )
    }
}
