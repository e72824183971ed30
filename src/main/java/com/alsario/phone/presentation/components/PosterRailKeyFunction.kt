/*
 * Index-based key lookup that reads the item at the index from items and passes it to keyFunction.
 */
package com.alsario.phone.presentation.components

import app.home.support.HomeLambda

class PosterRailKeyFunction(
    private val keyFunction: HomeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return keyFunction.invoke(item)
    }
}
