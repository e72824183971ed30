/*
 * Adapts a per-item key provider to an index lookup.
 */
package com.alsario.phone.presentation.screens.category

import com.alsario.phone.domain.model.ContentItem

/**
 * The provider's strings should be unique per item.
 */
private fun ItemKeyAt(items: List<ContentItem>, keyProvider: (ContentItem) -> String) =
    { index: Int -> keyProvider(items[index]) }
