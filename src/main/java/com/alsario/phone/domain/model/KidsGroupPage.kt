/*
 * Holds one page of ContentItem values, its page number, and whether further pages exist.
 */
package com.alsario.phone.domain.model

data class KidsGroupPage(
    val items: List<ContentItem>,
    val page: Int,
    val hasMore: Boolean,
)
