/*
 * Turns a selector that works on items into a lookup by grid position.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.presentation.screens.kids.KidsGridSelector

// Maps a grid index to the value the selector produces for the item at that index.
internal class IndexedItemRenderer(
    val renderer: KidsGridSelector,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[p1]
        return renderer(item)
    }
}
