/*
 * An immutable snapshot of the browse screen, replaced as a whole through copy by BrowseViewModel.
 */
package com.alsario.phone.presentation.screens.browse

import com.alsario.phone.domain.model.ContentItem

data class BrowseUiState(
    val isLoading: Boolean,
    val isSearching: Boolean,
    val categories: List<Any>,
    val searchResults: List<ContentItem>,
    val error: String?,
)
