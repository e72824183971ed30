/*
 * Key function that gives every item a null key.
 */
package com.alsario.phone.presentation.components

object PosterRailDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
