/*
 * Renders a category screen's body inside a pull-to-refresh container, with filter chips on top
 * and, below them, exactly one of: nothing, a loading spinner, an error, an empty state or the
 * loaded content. Every branch reads the CategoryUiState held in a Compose State, so any change to
 * that state recomposes the body. User actions go back to CategoryViewModel: refresh, filter
 * selection and next-page loading. The host calls the instance like a composable, passing scaffold
 * padding.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading

/**
 * onFilterSelected is forwarded only to CategoryContent, while the chips row reports its selection
 * straight to the view model.
 */
internal class CategoryRefreshContent(
    private val viewModel: CategoryViewModel,
    private val uiState: State<CategoryUiState>,
    private val onFilterSelected: (com.wtlcodes.alsario.shared.domain.model.TypeModel) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The indicator shows whenever isRefreshing is true, so it stays up until the view model
        // clears that flag.
        val swipeRefreshState =
            rememberSwipeRefreshState(
                isRefreshing = uiState.value.isRefreshing,
            )
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            indicator = { refreshState, refreshTrigger ->
                SwipeRefreshIndicator(
                    state = refreshState,
                    refreshTriggerDistance = refreshTrigger,
                )
            },
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CategoryFilterChips(
                    filters = uiState.value.filters,
                    selectedFilterKey = uiState.value.selectedFilterKey,
                    onFilterSelected = viewModel::selectFilter,
                )
                // weight(1f) gives the box all the height left below the chips, so the centred
                // states sit in the middle of that area.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The first true case wins. Loading and error replace the screen only while
                    // content is empty, so a reload or failure over existing items keeps the list
                    // visible; for example, isLoading with 20 items falls through to
                    // CategoryContent.
                    when {
                        // Nothing is shown while the adult PIN is required.
                        uiState.value.requiresAdultPin -> {
                        }

                        uiState.value.isLoading && uiState.value.content.isEmpty() -> {
                            showLoading(modifier = Modifier.align(Alignment.Center))
                        }

                        uiState.value.error != null && uiState.value.content.isEmpty() -> {
                            showError(
                                message =
                                    uiState.value.error
                                        ?: overridableStringResource(
                                            R.string.error_an_error_occurred,
                                        ),
                                onRetry = { viewModel.refresh() },
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }

                        // Reached only with empty content, no error and no load in progress, that
                        // is, a finished load that returned nothing.
                        uiState.value.content.isEmpty() && !uiState.value.isLoading -> {
                            EmptyCategoryState(modifier = Modifier.align(Alignment.Center))
                        }

                        else -> {
                            // onLoadNextPage lets the list ask the view model for further pages.
                            CategoryContent(
                                uiState = uiState.value,
                                onFilterSelected = onFilterSelected,
                                onLoadNextPage = viewModel::loadNextPage,
                            )
                        }
                    }
                }
            }
        }
    }
}
