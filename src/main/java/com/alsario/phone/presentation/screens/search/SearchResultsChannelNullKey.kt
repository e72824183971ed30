/*
 * Returns null for every argument, so it works as a constant null function.
 */
package com.alsario.phone.presentation.screens.search

internal object SearchResultsChannelNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
