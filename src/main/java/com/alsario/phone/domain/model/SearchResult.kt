/*
 * Bundles the matched content items with their paging info and a suggestion list that may be null.
 */
package com.alsario.phone.domain.model

data class SearchResult(
    val results: List<ContentItem>,
    val pagination: PaginationInfo,
    val suggestions: List<String>?
)
