/*
 * Chooses what the home body draws from the current HomeUiState. It shows a loading skeleton while
 * the first load has produced no featured, section or continue-watching items, and an error view
 * when an error is set and those lists are empty. Otherwise it shows the full HomeContent. The
 * constructor's callbacks and State holders are read only inside invoke, which must run in
 * composition within a BoxScope. Callbacks are wrapped in remembered handler objects before being
 * passed down.
 */
package com.alsario.phone.presentation.screens.home

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alsario.phone.R
import com.alsario.phone.presentation.components.ErrorView
import com.alsario.phone.presentation.screens.devicelink.SelectingCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Home surface body shown inside the pull-to-refresh box. Renders one of three
 * branches: the loading skeleton, the error state, or the populated [HomeContent].
 */
internal class HomeScreenContent(
    private val viewModel: HomeViewModel,
    private val onRefresh: (String) -> Unit,
    private val onOpenItem: (String?, Boolean) -> Unit,
    private val onAction: (String) -> Unit,
    private val onHeroClick: () -> Unit,
    private val onSectionClick: () -> Unit,
    private val navigator: CoroutineScope,
    private val context: Context,
    private val onSettingsClick: () -> Unit,
    private val uiState: State<HomeUiState>,
    private val firstIndex: State<Int>,
    private val columnCount: State<Int>,
    private val brandState: State<BrandingState>,
    private val selectedItem: MutableState<ContentItem?>,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Reading State.value during composition subscribes invoke to that state, so it recomposes
        // on every change; reading it once here makes both flags below test the same snapshot.
        val state = uiState.value
        // Only a load with nothing to show counts as initial: isLoading true with one
        // continueWatching item is not initial, so the populated branch keeps showing the current
        // content during a reload.
        val isInitialLoad =
            state.isLoading && state.featuredContent.isEmpty() && state.contentSections.isEmpty() && state.continueWatching.isEmpty()
        // liveChannels, adminHeroBanners and newsPreview are not checked, so a state holding only
        // those still counts as empty.
        val isStateEmpty =
            state.featuredContent.isEmpty() && state.contentSections.isEmpty() && state.continueWatching.isEmpty()

        // Branches are tried in order, so a load in progress with an error set and no content
        // shows the skeleton rather than the error.
        when {
            isInitialLoad -> {
                HomeLoadingSkeleton()
            }

            // An error with content already present falls through to else, so the content stays
            // visible instead of being replaced.
            state.error != null && isStateEmpty -> {
                // The retry handler is remembered per viewModel so recompositions reuse one
                // instance; Modifier.align needs the BoxScope receiver, hence with(scope).
                ErrorView(
                    message = uiState.value.error ?: "An error occurred",
                    onRetry = remember(viewModel) { HomeActions(viewModel, 1) },
                    modifier = with(scope) { Modifier.align(Alignment.Center) },
                )
            }

            else -> {
                val renderState = uiState.value
                val firstVisibleItemIndex = firstIndex.value
                val columns = columnCount.value
                var resolvedBrandName = brandState.value.name
                // isBlank also catches a whitespace-only name, which is then replaced by the
                // branding_name string resource.
                if (resolvedBrandName.isBlank()) {
                    resolvedBrandName = context.getString(R.string.branding_name)
                }

                // Each handler is remembered with the inputs it wraps as keys, so HomeContent gets
                // the same instances across recompositions until one of those inputs changes.
                val onCatalog = remember { HomeStateCallback(selectedItem, 0) }
                val onSectionMore = remember(onRefresh) { SelectingCallback(onRefresh, 3) }
                val onItemClick = remember(onOpenItem) { ContentClickHandler(onOpenItem, 0) }
                val onCatalogChange = remember(onAction) { SelectingCallback(onAction, 4) }
                val onHeroCTA = remember(navigator, context) {
                    SnackbarLauncher(navigator, snackbarHostState, context)
                }
                // Keyed on every value it captures, including scope, so a new builder is made if
                // any of them changes.
                val watchlistDialog = remember(
                    onRefresh,
                    onAction,
                    onOpenItem,
                    scope,
                    context,
                ) {
                    HomeSectionBuilder(onRefresh, onAction, onOpenItem, scope, context, 0)
                }

                HomeContent(
                    uiState = renderState,
                    selectedItem = onCatalog,
                    onSectionClick = onSectionMore,
                    onContinueWatchingClick = onItemClick,
                    onAction = onCatalogChange,
                    onHeroClick = onHeroClick,
                    onSectionClickRaw = onSectionClick,
                    listState = firstVisibleItemIndex,
                    columns = columns,
                    brandName = resolvedBrandName,
                    onHeroCTA = onHeroCTA,
                    onSettingsClick = onSettingsClick,
                    onCatalogDetailRouting = watchlistDialog,
                )
            }
        }
    }
}
