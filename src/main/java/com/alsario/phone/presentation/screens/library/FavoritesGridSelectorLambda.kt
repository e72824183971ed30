/*
 * Turns an index into a key by giving the item at that index to the shared selector.
 */
package com.alsario.phone.presentation.screens.library

import com.alsario.phone.presentation.screens.kids.KidsGridSelector

private class FavoritesGridSelectorLambda(
    private val selector: KidsGridSelector,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return selector(items[index])
    }
}
