/*
 * Index-based content-type lookup that passes the item at the index to PosterRailDefaultKey, so
 * every index yields null.
 */
package com.alsario.phone.presentation.components

class PosterRailTypeFunction(
        private val defaultKey: PosterRailDefaultKey,
        private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return defaultKey.invoke(item)
    }
}
