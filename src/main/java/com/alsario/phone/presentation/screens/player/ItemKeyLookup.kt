/*
 * Maps a list index to defaultKey of the item at that index. An index outside items throws.
 */
package com.alsario.phone.presentation.screens.player

class ItemKeyLookup(
    private val defaultKey: DefaultItemKey,
    private val items: ArrayList<TrackItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return defaultKey(items[index]) }
}
