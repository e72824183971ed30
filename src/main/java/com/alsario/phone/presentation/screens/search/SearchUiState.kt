/*
 * Holds a query, an untyped result list, a SearchState and optional error text.
 */
package com.alsario.phone.presentation.screens.search

import state.SearchState

data class SearchUiState(
    val query: String,
    val results: List<*>,
    val searchState: SearchState,
    val error: String?,
)
