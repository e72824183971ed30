/*
 * Immutable snapshot of the unified search screen: query, tab, optional genre, year and language,
 * filter options, loading flag, result and error text.
 */
package com.alsario.phone.presentation.screens.search

import com.alsario.phone.domain.model.SearchFilterOptions
import com.alsario.phone.domain.model.UnifiedSearchResult

data class UnifiedSearchUiState(
    val query: String,
    val tab: UnifiedSearchTab,
    val genre: String?,
    val year: Int?,
    val language: String?,
    val filters: SearchFilterOptions,
    val isLoading: Boolean,
    val result: UnifiedSearchResult?,
    val error: String?,
)
