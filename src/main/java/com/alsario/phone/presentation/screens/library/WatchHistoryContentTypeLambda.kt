/*
 * Looks up the content type for history rows. It always returns null, though it still reads the
 * list at that index first.
 */
package com.alsario.phone.presentation.screens.library

import com.alsario.phone.domain.model.WatchHistoryItem

private class WatchHistoryContentTypeLambda(
    private val items: List<WatchHistoryItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Default content type: the item is looked up, no type is given
        items[index]
        return null
    }
}
