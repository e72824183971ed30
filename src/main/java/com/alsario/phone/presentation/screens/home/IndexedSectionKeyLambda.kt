/*
 * Key provider that passes both the position and the section at it to indexedBlock, so keys may
 * depend on order.
 */
package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.ContentSection

private class IndexedSectionKeyLambda(
    private val indexedBlock: (Int, ContentSection) -> Any,
    private val items: List<ContentSection>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return indexedBlock(index, items[index])
    }
}
