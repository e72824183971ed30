/*
 * Describes one titled rail of ContentItem entries, optionally tagged with a genre.
 */
package com.alsario.phone.domain.model

data class SectionRail(
    val id: String,
    val kind: String,
    val title: String,
    val genre: String?,
    val items: List<ContentItem>
)
