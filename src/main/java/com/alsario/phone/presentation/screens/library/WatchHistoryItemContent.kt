/*
 * Draws one watch-history row. It reads the item at the index and passes it to HistoryCard, with
 * action and remove callbacks already tied to that item.
 */
package com.alsario.phone.presentation.screens.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.screens.home.WatchItemAction

private class WatchHistoryItemContent(
    private val items: List<WatchHistoryItem>,
    private val onAction: (WatchHistoryItem) -> Unit,
    private val onRemove: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The callback and the item are the remember keys, so the tied wrapper lasts across
        // recompositions until either one changes.
        val onActionForItem = remember(onAction, item) { WatchItemAction(onAction, item, 3) }
        val onRemoveForItem = remember(onRemove, item) { WatchItemAction(onRemove, item, 4) }
        HistoryCard(
            item = item,
            onClick = onActionForItem,
            onRemove = onRemoveForItem,
            null
        )
    }
}
