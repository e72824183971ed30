/*
 * Groups a titled list of content items belonging to one category.
 */
package com.alsario.phone.domain.model

data class ContentSection(
    val title: String,
    val categoryId: String,
    val items: List<ContentItem>,
    /** Defaults to the category id. */
    val id: String = categoryId,
)
