/*
 * Key provider that maps each index to the key block derives from the section there.
 */
package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.ContentSection

private class SectionShortcutKeyLambda(
    private val block: (ContentSection) -> Any,
    private val items: List<ContentSection>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = block(items[index])
}
