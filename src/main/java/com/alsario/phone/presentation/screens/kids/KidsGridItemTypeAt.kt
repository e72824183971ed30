/*
 * Returns a lambda giving the content type of the item at an index.
 */
package com.alsario.phone.presentation.screens.kids

private fun KidsGridItemTypeAt(
    items: List<Any?>,
    contentType: (Any?) -> Any?
) =
{ index: Int ->
    contentType(items[index])
}
