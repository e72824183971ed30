/*
 * Passes the element at an index to SearchResultsItemNullKey, so every valid index returns null.
 */
package com.alsario.phone.presentation.screens.search

/** Content type for the item at the given index. */
internal class SearchResultsItemNullKeyIndex(
    private val contentType: SearchResultsItemNullKey,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType.invoke((items[it]))
}
