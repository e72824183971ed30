/*
 * Supplies a content-type function that ignores its item and always returns null.
 */
package com.alsario.phone.presentation.screens.livetv

object ChannelsListDefaultContentType: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
