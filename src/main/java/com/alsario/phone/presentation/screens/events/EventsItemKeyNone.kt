/*
 * Returns null for every item, so all items share one content type.
 */
package com.alsario.phone.presentation.screens.events

/** Item function that yields no value for any item. */
object EventsItemKeyNone : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
