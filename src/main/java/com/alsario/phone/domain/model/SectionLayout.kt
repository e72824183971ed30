/*
 * Pairs a named section's hero items with its ordered content rails.
 */
package com.alsario.phone.domain.model

data class SectionLayout(
    val section: String,
    val hero: List<ContentItem>,
    val rails: List<SectionRail>
)
