/*
 * Pairs one page of content items with its pagination information.
 */
package com.alsario.phone.domain.model

data class ContentPage(
    val content: List<ContentItem>,
    val pagination: PaginationInfo,
)
