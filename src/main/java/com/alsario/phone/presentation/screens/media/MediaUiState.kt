package com.alsario.phone.presentation.screens.media

data class MediaUiState(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isSearching: Boolean,
    val availableTabs: List<MediaTab>,
    val selectedTab: MediaTab,
    val content: List<CategorizedContent>,
    val searchResults: List<MediaItem>,
    val error: String?,
    val curatedSectionsEnabled: Boolean,
)
