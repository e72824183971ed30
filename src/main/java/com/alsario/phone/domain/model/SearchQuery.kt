/*
 * Describes one search request: the text plus optional filters that default to null, a page of 1
 * and a limit of 20 by default, and a list of categories to exclude.
 */
package com.alsario.phone.domain.model

data class SearchQuery(
    val query: String,
    val type: ContentType? = null,
    val category: String? = null,
    val year: Int? = null,
    val genre: String? = null,
    val country: String? = null,
    val page: Int = 1,
    val limit: Int = 20,
    val excludeCategories: List<String> = emptyList()
)
