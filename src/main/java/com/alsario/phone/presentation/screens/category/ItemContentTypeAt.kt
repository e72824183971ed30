/*
 * Turns a per-item content type function into an index-based one for lazy layouts.
 */
package com.alsario.phone.presentation.screens.category

import com.alsario.phone.domain.model.ContentItem

/**
 * The index must be within items' bounds.
 */
private fun ItemContentTypeAt(items: List<ContentItem>, contentType: (ContentItem) -> Any?): (Int) -> Any? = { index ->
    contentType(items[index])
}
