/*
 * Maps an index to its item's content type; out-of-range indexes throw.
 */
package com.alsario.phone.presentation.screens.kids

private fun KidsItemTypeAt(
    items: List<Any?>,
    contentType: (Any?) -> Any?
) =
{ index: Int ->
    contentType(items[index])
}
