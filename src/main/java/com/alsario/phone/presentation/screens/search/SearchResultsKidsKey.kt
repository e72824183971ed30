/*
 * Turns a grid index into a key by calling key on that element of items.
 */
package com.alsario.phone.presentation.screens.search

import com.alsario.phone.presentation.screens.kids.KidsGridSelector

internal class SearchResultsKidsKey(
    private val key: KidsGridSelector,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key((items[p1]))
}
