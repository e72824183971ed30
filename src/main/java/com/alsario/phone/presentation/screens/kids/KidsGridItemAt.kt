/*
 * Returns a lambda giving the key of the item at an index.
 */
package com.alsario.phone.presentation.screens.kids

private fun KidsGridItemAt(
    items: List<Any?>,
    key: (Any?) -> Any
) =
{ index: Int -> key(items[index]) }
