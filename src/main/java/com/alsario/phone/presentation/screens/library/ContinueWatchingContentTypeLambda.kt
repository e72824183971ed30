/*
 * Gives a content type for each continue-watching index. It always returns null, but it still
 * reads the item, so an index out of range throws.
 */
package com.alsario.phone.presentation.screens.library

import com.alsario.phone.domain.model.WatchHistoryItem

private class ContinueWatchingContentTypeLambda(
    private val items: List<WatchHistoryItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Default content type: the item is looked up, no type is given
        items[index]
        return null
    }
}
