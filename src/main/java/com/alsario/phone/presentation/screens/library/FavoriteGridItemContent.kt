/*
 * Draws one favorites grid cell. It reads the item at the index and gives FavoriteCard remove and
 * open callbacks that are already tied to that item.
 */
package com.alsario.phone.presentation.screens.library

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.alsario.phone.domain.model.FavoriteItem

private class FavoriteGridItemContent(
    private val items: List<FavoriteItem>,
    private val onRemove: (FavoriteItem) -> Unit,
    private val onOpen: (FavoriteItem) -> Unit
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // The callback and the item are the remember keys. A new item or a new callback rebuilds
        // the wrapper, and otherwise the same instance is kept.
        val onRemoveForItem = remember(onRemove, item) { FavoriteItemClickLambda(onRemove, item, 0) }
        val onOpenForItem = remember(onOpen, item) { FavoriteItemClickLambda(onOpen, item, 1) }
        FavoriteCard(
            item = item,
            onRemove = onRemoveForItem,
            onOpen = onOpenForItem,
            null
        )
    }
}
