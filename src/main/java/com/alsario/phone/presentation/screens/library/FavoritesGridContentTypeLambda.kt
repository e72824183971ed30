/*
 * Maps an index to a content type through the no-key object, so the result is always null.
 */
package com.alsario.phone.presentation.screens.library

private class FavoritesGridContentTypeLambda(
    private val contentType: FavoritesGridNoKeyLambda,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
