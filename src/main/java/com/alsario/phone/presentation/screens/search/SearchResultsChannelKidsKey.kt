/*
 * Produces a key for an index by running key on the element at that index.
 */
package com.alsario.phone.presentation.screens.search

import com.alsario.phone.presentation.screens.kids.KidsGridSelector

internal class SearchResultsChannelKidsKey(
    private val key: KidsGridSelector,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key((items[p1]))
}
