/*
 * Maps every grid item to a null content type, whatever its value.
 */
package com.alsario.phone.presentation.screens.media

/** Default content type for grid items: every item gets none. */
object ContentGridNoKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
