/*
 * Returns null as the key for every channel item.
 */
package com.alsario.phone.presentation.screens.livetv

data object ChannelDefaultKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
