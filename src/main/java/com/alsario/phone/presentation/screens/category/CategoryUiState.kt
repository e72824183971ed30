/*
 * Immutable snapshot that the view model publishes and CategoryScreen renders, with separate flags
 * for first load, pull-to-refresh and paging. Whole-screen errors and next-page errors are kept
 * apart, alongside the items, filters and the adult PIN gate.
 */
package com.alsario.phone.presentation.screens.category

import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.Category
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.PaginationInfo

data class CategoryUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val category: Category? = null,
    val searchQuery: String = "",
    val content: List<ContentItem> = emptyList(),
    val pagination: PaginationInfo? = null,
    val filters: CatalogFilters = CatalogFilters(),
    val selectedFilterKey: String? = null,
    val error: String? = null,
    val loadMoreError: String? = null,
    val requiresAdultPin: Boolean = false,
    val adultPinError: String? = null
)
