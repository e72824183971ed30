/*
 * Ignores whatever it is given and always returns null as the result.
 */
package com.alsario.phone.presentation.screens.search

internal object SearchResultsNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
