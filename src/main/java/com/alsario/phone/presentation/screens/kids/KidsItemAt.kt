/*
 * Builds an index-to-key lookup; an index outside items throws IndexOutOfBoundsException.
 */
package com.alsario.phone.presentation.screens.kids

private fun KidsItemAt(
    items: List<Any?>,
    key: (Any?) -> Any
) =
{ index: Int -> key(items[index]) }
