package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.ContentSection

/**
 * Content-type provider for the shortcut list that reads the section at the index, then returns
 * whatever defaultKey gives.
 */
private class SectionShortcutTypeLambda(
    private val defaultKey: SectionShortcutNoKeyLambda,
    private val items: List<ContentSection>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Bounds-checked read; the default content type is always null
        items[index]
        return defaultKey(index)
    }
}
