/*
 * Immutable snapshot of the media screen, replaced by copy; a source change clears content, search
 * results and error.
 */
package com.alsario.phone.presentation.screens.media

import com.alsario.phone.domain.model.ContentItem

data class MediaUiState(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isSearching: Boolean,
    val availableTabs: List<MediaTab>,
    val selectedTab: MediaTab,
    val content: List<ContentItem>,
    val searchResults: List<ContentItem>,
    val error: String?,
    val curatedSectionsEnabled: Boolean,
)
