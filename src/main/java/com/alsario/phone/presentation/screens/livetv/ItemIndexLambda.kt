/*
 * Maps a list index to the key that DefaultItemKey gives for that program. An index outside the
 * list throws.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.EPGProgram

class ItemIndexLambda(
    private val key: DefaultItemKey,
    private val items: List<EPGProgram>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        @Suppress("NAME_SHADOWING")
        val key = key(item)
        return key
    }
}
