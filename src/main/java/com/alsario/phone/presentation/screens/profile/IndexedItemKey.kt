/*
 * The index-based counterpart of NullItemKey; the held key is never called.
 */
package com.alsario.phone.presentation.screens.profile

// Looks up the item at the index; the default content type is always null.
class IndexedItemKey(
    val key: NullItemKey,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // The item is still read, so an out-of-range index throws instead of returning null.
        items[p1]
        return null
    }
}
