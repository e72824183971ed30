/*
 * Always returns null, whatever argument it is given, so it acts as a constant.
 */
package com.alsario.phone.presentation.screens.search

internal object SearchResultsItemNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
