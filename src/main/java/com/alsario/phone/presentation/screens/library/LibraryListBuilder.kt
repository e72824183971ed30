/*
 * Fills a lazy list or lazy grid with library items, choosing the layout by type when the instance
 * is invoked with that layout's scope as receiver. The receiver is cast without a check, so type
 * must match the scope the caller passes: 0 and 1 need a LazyListScope, any other value a
 * LazyGridScope.
 */
package com.alsario.phone.presentation.screens.library

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import com.alsario.phone.domain.model.FavoriteItem

/**
 * Builds the library content: type 0 fills the continue-watching column, type 1 the watch-history
 * column and any other type the favorites grid. Each ends with a bottom spacer item.
 */
class LibraryListBuilder(
    private val items: List<Any>,
    private val itemContent: Function1<Any, Any>,
    private val itemHeader: Function1<Any, Any>,
    private val type: Int,
) : Function1<Any, Any> {
    override fun invoke(receiver: Any): Any {
        return when (type) {
            0 -> {
                val scope = receiver as LazyListScope
                // Keys are list positions, so removing an earlier entry gives every later entry a
                // new key.
                scope.itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                    ContinueWatchingCard(item, itemContent, itemHeader)
                }
                // The spacer is added after the items, so it is always last, even when the list is
                // empty.
                scope.item(content = ListSpacerItem)
                Unit
            }
            1 -> {
                val scope = receiver as LazyListScope
                scope.itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                    WatchHistoryCard(item, itemContent, itemHeader)
                }
                scope.item(content = ListSpacerItemAlt)
                Unit
            }
            else -> {
                val scope = receiver as LazyGridScope
                // Keys come from contentId, so every item must be a FavoriteItem and no two may
                // share a contentId, because a lazy grid rejects duplicate keys.
                scope.items(items, key = { (it as FavoriteItem).contentId }) { item ->
                    FavoriteCard(item, itemContent, itemHeader)
                }
                // maxLineSpan makes the spacer fill a whole row instead of a single cell.
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = GridSpacerItem,
                )
                Unit
            }
        }
    }
}
