/*
 * A key function that ignores its argument and always returns null.
 */
package com.alsario.phone.presentation.screens.library

object FavoritesGridNoKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
