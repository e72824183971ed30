/*
 * Holds one snapshot of the library screen: loading and refresh flags, the selected tab, the three
 * item lists, history paging with its own loading flag, and an optional error message.
 */
package com.alsario.phone.presentation.screens.library

import com.alsario.phone.domain.model.FavoriteItem
import com.alsario.phone.domain.model.WatchHistoryItem

data class LibraryUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val selectedTab: LibraryTab,
    val favorites: List<FavoriteItem>,
    val watchHistory: List<WatchHistoryItem>,
    val continueWatching: List<WatchHistoryItem>,
    val historyPage: Int,
    val hasMoreHistory: Boolean,
    val isLoadingMoreHistory: Boolean,
    val error: String?,
)
