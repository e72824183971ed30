/*
 * A function object that returns null for every item.
 */
package com.alsario.phone.presentation.screens.packages

internal object NullItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null

}
