/*
 * Renders a category's catalog as a paged poster grid driven by the state that CategoryViewModel
 * publishes. CategoryScreen collects that state, switches the top bar between title mode and
 * search mode using local state, and picks one body: a full-screen loader, an error, an empty
 * message or CategoryContent. CategoryContent watches the grid's scroll position and calls back
 * into the view model to fetch the next page. Pull-to-refresh, the retry button and the top bar's
 * refresh action all route to the same refresh call. An adult PIN dialog is layered over
 * everything whenever the state asks for it.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.CatalogFilterOption
import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreen(
    onNavigateBack: () -> Unit,
    onContentClick: (ContentItem) -> Unit,
    viewModel: CategoryViewModel = hiltViewModel()
) {
    // Collection is lifecycle-aware, so updates stop being gathered while the screen is below
    // STARTED, and every branch below reads from this one snapshot.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Search mode lives only in this composable, so it resets to false if the screen leaves
    // composition, while the query text is held by the view model.
    var isSearchActive by remember { mutableStateOf(false) }
    // Search mode requests focus through this requester once its bar is composed, and
    // SearchTopAppBar is handed the same instance.
    val focusRequester = remember { FocusRequester() }
    // This can be null when no software keyboard controller is available, hence the safe calls
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold(
        topBar = {
            if (isSearchActive) {
                // Closing search leaves search mode, clears the query in the view model so the
                // next opening starts empty, and hides the keyboard.
                SearchTopAppBar(
                    query = uiState.searchQuery,
                    onQueryChange = viewModel::updateSearchQuery,
                    onSearch = {
                        viewModel.performSearch()
                    },
                    onCloseSearch = {
                        isSearchActive = false
                        viewModel.updateSearchQuery("")
                        keyboardController?.hide()
                    },
                    focusRequester = focusRequester
                )
                // The field exists only once search mode is composed, so focus is requested then.
                FocusRequestEffect(focusRequester)
            } else {
                CategoryTopAppBar(
                    uiState = uiState,
                    onNavigateBack = onNavigateBack,
                    onRefresh = { viewModel.refresh() },
                    onSearchClick = {
                        isSearchActive = true
                        keyboardController?.show()
                    }
                )
            }
        },
        containerColor = ThemeColors.opaqueBlack
    ) { paddingValues ->
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Branches are checked top to bottom, so a first load hides any stale error, an error
            // hides the empty message, and the grid shows only when none of the three apply.
            // Pull-to-refresh shows its progress through isRefreshing, not through any branch
            // here.
            when {
                uiState.isLoading -> {
                    showLoading(
                        modifier = Modifier.fillMaxSize(),
                        text = overridableStringResource(R.string.loading_content)
                    )
                }
                
                // Retry reuses refresh, the same call that pull-to-refresh and the top bar action
                // make.
                uiState.error != null -> {
                    showError(
                        message = uiState.error ?: overridableStringResource(R.string.error_unknown),
                        onRetry = { viewModel.refresh() }
                    )
                }
                
                uiState.content.isEmpty() -> {
                    EmptyCategoryState(modifier = Modifier.fillMaxSize())
                }
                
                else -> {
                    CategoryContent(
                        uiState = uiState,
                        onContentClick = onContentClick,
                        onLoadMore = { viewModel.loadNextPage() },
                        onFilterClick = viewModel::selectFilter
                    )
                }
            }
        }
    }

    // The dialog is drawn after the Scaffold so it sits above the whole screen. Dismissing it
    // leaves the screen, success goes to unlockAdultCategory, and adultPinError carries any
    // rejection message back in.
    if (uiState.requiresAdultPin) {
        app.util.PinGateDialog(
            onDismiss = onNavigateBack,
            onSuccess = viewModel::verifyAdultPin,
            errorMessage = uiState.adultPinError
        )
    }
}

/**
 * Lays out the loaded items as a lazy grid with an optional full-width filter row on top, followed
 * by full-width rows for the paging spinner, the paging error and bottom spacing. It asks for the
 * next page as the user nears the end.
 */
@Composable
fun CategoryContent(
    uiState: CategoryUiState,
    onContentClick: (ContentItem) -> Unit,
    onLoadMore: () -> Unit,
    onFilterClick: (String) -> Unit = {}
) {
    val gridState = rememberLazyGridState()

    // Detect when to load more
    val shouldLoadMore by remember {
        // derivedStateOf recomputes on every scroll but notifies readers only when the Boolean
        // flips, so the effect below does not restart on each frame.
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            
            if (visibleItems.isEmpty()) {
                false
            } else {
                val lastVisibleItem = visibleItems.last()
                // totalItemsCount counts every grid entry, not just content items: the filter row,
                // the spinner, the error and the spacer rows are included. With 40 items, a filter
                // row and the spacer it is 42, so loading starts once index 33 is visible (33 >=
                // 42 - 9).
                val totalItemsCount = layoutInfo.totalItemsCount
                
                // Load more when within 9 items from the end
                lastVisibleItem.index >= totalItemsCount - 9
            }
        }
    }

    // The effect is keyed on the Boolean, so onLoadMore runs once each time the threshold is
    // crossed into true. Staying past the threshold does not call it again, and dropping back to
    // false does nothing.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            onLoadMore()
        }
    }

    // A single drama item switches the whole grid from 2 to 3 columns, so mixed lists render every
    // card at the narrower width.
    val hasDramaPoster = uiState.content.any { it.isDrama() }
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (hasDramaPoster) 3 else 2),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The filter row is keyed and spans every column, so it stays one full-width header
        // whatever the column count.
        if (!uiState.filters.isEmpty) {
            item(
                key = "filters",
                span = { GridItemSpan(maxLineSpan) }
            ) {
                CategoryFilterChips(
                    filters = uiState.filters,
                    selectedFilterKey = uiState.selectedFilterKey,
                    onFilterClick = onFilterClick,
                )
            }
        }
        // Content items
        items(
            items = uiState.content,
            key = { "${it.id}_${it.type}" }
        ) { content ->
            if (content.isDrama()) {
                // Both card branches share the item key built from id and type. Compose
                // requires that key to be unique within the grid, so a title may appear only once
                // per type.
                DramaContentCard(
                    content = content,
                    onClick = { onContentClick(content) },
                    modifier = Modifier
                )
            } else {
                ContentCard(
                    content = content,
                    onClick = { onContentClick(content) },
                    modifier = Modifier,
                    showTitle = true
                )
            }
        }

        // Loading more indicator
        if (uiState.isLoadingMore) {
            // Spanning the full width keeps the spinner centered below the last row instead of
            // occupying one grid cell.
            item(
                span = { GridItemSpan(maxLineSpan) }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = ThemeColors.red,
                        modifier = Modifier.size(32.dp)
                    )
                }
            }
        }

        // Error loading more
        if (uiState.loadMoreError != null && !uiState.isLoadingMore) {
            // This row shows only while no page request is in flight, so the message and the
            // spinner above never appear together.
            item(
                span = { GridItemSpan(maxLineSpan) }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The text is a fixed localized string, and the loadMoreError value itself
                        // is not displayed. Tapping the text requests the next page again.
                        Text(
                            text = overridableStringResource(R.string.failed_to_load_more),
                            modifier = Modifier.clickable { onLoadMore() },
                            color = ThemeColors.lightGray,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        // Bottom padding
        item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            // Adds room below the last row on top of the grid's 16 dp content padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Shows one chip per entry in filters.all, with the chip whose key equals selectedFilterKey drawn
 * as selected, and a null key selects none. A tap reports only the key, leaving selection changes
 * to the caller.
 */
@Composable
fun CategoryFilterChips(
    filters: CatalogFilters,
    selectedFilterKey: String?,
    onFilterClick: (String) -> Unit,
) {
    // Guards direct callers, although CategoryContent also checks for empty filters before adding
    // this row.
    if (filters.isEmpty) return
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Option keys must be unique within the row, because LazyRow uses them as item keys.
        items(
            items = filters.all,
            key = CatalogFilterOption::key,
        ) { filter ->
            FilterChip(
                selected = filter.key == selectedFilterKey,
                onClick = { onFilterClick(filter.key) },
                label = { Text(filter.name, maxLines = 1) },
            )
        }
    }
}

/**
 * Shown when loading succeeded but returned no items, with the caller's modifier padded by 32 dp
 * before the centered layout.
 */
@Composable
fun EmptyCategoryState(modifier: Modifier) {
    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so contentDescription is null and screen readers skip it.
        Icon(
            imageVector = Icons.Default.Folder,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = ThemeColors.gray
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        
        Text(
            text = overridableStringResource(R.string.no_content),
            color = ThemeColors.white,
            style = MaterialTheme.typography.titleLarge
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        Text(
            text = overridableStringResource(R.string.media_check_back_later),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}
