/*
 * Looks up the element at an index and passes it to SearchResultsChannelNullKey, so valid indexes
 * give null.
 */
package com.alsario.phone.presentation.screens.search

/** Content type for the item at the given index. */
internal class SearchResultsChannelNullKeyIndex(
    private val contentType: SearchResultsChannelNullKey,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType.invoke((items[it]))
}
