/*
 * Returns null for every item, whatever its type.
 */
package com.alsario.phone.presentation.screens.livetv

data object DefaultItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
