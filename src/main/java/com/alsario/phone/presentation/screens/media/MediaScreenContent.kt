/*
 * Picks the single view to show in the media screen's content area from the UI state and the
 * search text. Loading and error states come first, a non-empty query is checked before the tab's
 * own content, and the empty-state view is the fallback.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading

/**
 * Content area of the media screen: loading, error, search results, empty states or the tab's content.
 */
@Composable
internal fun MediaScreenContent(
    uiState: State<MediaUiState>,
    tab: MediaTab,
    viewModel: MediaViewModel,
    itemContent: (ContentItem) -> Unit,
    searchText: MutableState<String>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Branches are tested from top to bottom and the first true one wins, so while loading,
        // even a set error or results still show the spinner.
        when {
            uiState.value.isLoading -> {
                showLoading(
                    modifier = Modifier.align(Alignment.Center),
                    text = overridableStringResource(
                        R.string.media_loading,
                        overridableStringResource(tab.labelRes)
                    )
                )
            }
            uiState.value.error != null -> {
                // The !! holds because this branch runs only when error is non-null, and Retry
                // calls refresh.
                showError(
                    message = uiState.value.error!!,
                    onRetry = viewModel::refresh,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            searchText.value.isNotEmpty() && uiState.value.searchResults.isNotEmpty() -> {
                // Search results pass false and an empty callback, so they never show a
                // loading-more row or page.
                contentGrid(uiState.value.searchResults, false, itemContent, {})
            }
            // This branch is reached only with no results. While isSearching is true it falls
            // through, so a query like "abc" shows the tab content or empty state until the search
            // finishes.
            searchText.value.isNotEmpty() && !uiState.value.isSearching -> {
                emptySearchView(
                    query = searchText.value,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            uiState.value.content.isNotEmpty() -> {
                // Tab content pages through loadMoreContent and passes isLoadingMore as the
                // loading-more flag.
                contentGrid(
                    uiState.value.content,
                    uiState.value.isLoadingMore,
                    itemContent,
                    viewModel::loadMoreContent
                )
            }
            else -> {
                emptyStateView(tab, Modifier.align(Alignment.Center))
            }
        }
    }
}
