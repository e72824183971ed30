/*
 * Keeps the media screen's state: a catalog page for the selected tab, a paging cursor into that
 * catalog, and a separate text search. One catalog load and one search run at a time, because each
 * start cancels the job before it. Loads resolve the tab to a category through the catalog list,
 * then fetch pages from that category id, which the paging fields share with loadMoreContent. The
 * catalog reloads when the content source emits, when the tab changes and on refresh; every
 * outcome ends in a copy of the UI state flow.
 */
package com.alsario.phone.presentation.screens.media

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.StremioApi
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mapper.findCategoryForTab
import mapper.toContentType
import timber.log.Timber
import app.error.NetworkErrorFormatter.toUserMessage
import javax.inject.Inject

/**
 * Fetches catalog pages through StremioApi and turns failures into user messages with the
 * application context.
 */
@HiltViewModel
class MediaViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val contentRepository: StremioApi,
    private val contentSourceManager: ContentSourceManager,
    internal val parityRepository: ParityRepository
) : ViewModel() {

    /**
     * Starts with every MediaTab available and MOVIES selected, which matches the initial
     * currentTab.
     */
    internal val _uiState = MutableStateFlow(
        MediaUiState(
            false,
            false,
            false,
            MediaTab.entries,
            MediaTab.MOVIES,
            emptyList(),
            emptyList(),
            null,
            false
        )
    )
    val uiState: StateFlow<MediaUiState> = _uiState.asStateFlow()

    /**
     * Kept so a newer tab load can cancel an older one before the older one writes its result.
     */
    private var loadContentJob: Job? = null
    private var loadMoreJob: Job? = null

    internal var currentTab: MediaTab = MediaTab.MOVIES
    /**
     * One-based page index, shared by the first load and loadMoreContent.
     */
    internal var currentPage: Int = 1
    internal var hasMorePages: Boolean = true
    /**
     * Stays null until a load finds a category for the tab, and loadMoreContent does nothing while
     * it is null.
     */
    internal var currentCategoryId: String? = null
    private var searchJob: Job? = null

    init {
        observeContentSource()
    }

    private fun observeContentSource() {
        viewModelScope.launch {
            // Each emission, including the first one after collection starts, offers the source's
            // tabs, resets the paging and reloads the selected tab (ContentSourceCollector).
            contentSourceManager.session().collect(ContentSourceCollector(this@MediaViewModel))
        }
    }

    internal fun loadContentForTab(tab: MediaTab) {
        // Cancelling first means a slow response for a previous tab cannot overwrite the state of
        // the tab selected later.
        loadContentJob?.cancel()
        loadMoreJob?.cancel()
        loadContentJob = viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    isLoadingMore = false,
                    error = null
                )
            }

            try {
                val contentType = tab.toContentType()

                when (val catalogResult = contentRepository.fetchCatalogByType(contentType)) {
                    is Result.Success -> {
                        val categories = catalogResult.data
                        val matchedCategory = findCategoryForTab(tab, categories)

                        // With no category the list is emptied without an error, and
                        // currentCategoryId stays null, so paging stays disabled for this tab.
                        if (matchedCategory == null) {
                            Timber.w("No matching category found for tab $tab")
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    content = emptyList(),
                                    error = null
                                )
                            }
                            return@launch
                        }

                        currentCategoryId = matchedCategory.id

                        // Requests currentPage, which callers reset to 1 before a fresh load, in
                        // pages of 40 items; a success replaces the content rather than appending
                        // to it.
                        when (val contentResult = contentRepository.searchWithDefaults(matchedCategory.id, page = currentPage, pageSize = 40)) {
                            is Result.Success -> {
                                val pageResult = contentResult.data
                                hasMorePages = pageResult.pagination.hasNext

                                _uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        content = pageResult.content,
                                        error = null
                                    )
                                }
                            }
                            is Result.Error -> {
                                Timber.e(contentResult.exception, "Failed to load content for $tab")
                                _uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        error = toUserMessage(context, contentResult.exception)
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                    is Result.Error -> {
                        Timber.e(catalogResult.exception, "Failed to load categories for $tab")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = toUserMessage(context, catalogResult.exception)
                            )
                        }
                    }
                    else -> {}
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation by a newer load ends the coroutine quietly
                // instead of being shown as an error.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Error loading content for $tab")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = toUserMessage(context, e)
                    )
                }
            }
        }
    }

    fun searchContent(query: String) {
        searchJob?.cancel()

        // Queries of one character or less clear the results without a request, for example "a"
        // clears and "ab" searches with a limit of 30. The previous search is already cancelled at
        // this point.
        if (query.length < 2) {
            _uiState.update {
                it.copy(
                    isSearching = false,
                    searchResults = emptyList()
                )
            }
            return
        }

        searchJob = viewModelScope.launch {
            _uiState.update { it.copy(isSearching = true) }

            try {
                when (val result = contentRepository.search(SearchQuery(query = query, limit = 30))) {
                    is Result.Success -> {
                        _uiState.update {
                            it.copy(
                                isSearching = false,
                                searchResults = result.data.results
                            )
                        }
                    }
                    is Result.Error -> {
                        Timber.e(result.exception, "Search failed")
                        // On failure the earlier search results are kept and only the searching
                        // flag is cleared.
                        _uiState.update { it.copy(isSearching = false) }
                    }
                    else -> {}
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Search error")
                _uiState.update { it.copy(isSearching = false) }
            }
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        _uiState.update {
            it.copy(
                isSearching = false,
                searchResults = emptyList()
            )
        }
    }

    /**
     * Tabs outside availableTabs are ignored and leave the selection and the paging unchanged.
     */
    fun filterByMediaType(tab: MediaTab) {
        if (tab !in _uiState.value.availableTabs) return

        _uiState.update { it.copy(selectedTab = tab) }

        // Reselecting a tab that already shows content does not refetch, but the same tab with an
        // empty list loads again.
        if (currentTab == tab && _uiState.value.content.isNotEmpty()) return

        currentTab = tab
        currentPage = 1
        hasMorePages = true
        // Paging state is reset before the load, so the new tab starts from page 1 with no
        // category.
        currentCategoryId = null

        loadContentForTab(tab)
    }

    fun loadMoreContent() {
        // A load-more runs only while the last page reported more data, no load-more is in
        // progress, and a category has been resolved.
        if (!hasMorePages || _uiState.value.isLoadingMore || currentCategoryId == null) return

        loadMoreJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }
            // The page advances before the request and is rolled back on any failure, so from page
            // 1 a failed fetch of page 2 returns the cursor to 1 and the next call asks for page 2
            // again.
            currentPage++

            try {
                // Re-read inside the coroutine because a tab change or refresh can clear the
                // category in the meantime.
                val categoryId = currentCategoryId ?: return@launch
                when (val result = contentRepository.searchWithDefaults(categoryId, page = currentPage, pageSize = 40)) {
                    is Result.Success -> {
                        val pageResult = result.data
                        hasMorePages = pageResult.pagination.hasNext

                        // New page items are added after the ones already loaded, and then one
                        // item is kept for each id.
                        _uiState.update {
                            // Drops items whose id is already present
                            val merged = (it.content + pageResult.content)
                                .distinctBy { item -> item.id }
                            it.copy(
                                isLoadingMore = false,
                                content = merged
                            )
                        }
                    }
                    is Result.Error -> {
                        // Failures are not shown to the user; only the loading-more flag is
                        // cleared.
                        currentPage--
                        _uiState.update { it.copy(isLoadingMore = false) }
                    }
                    else -> {}
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                currentPage--
                _uiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    /**
     * Restarts paging from page 1 for the current tab, and the shown content stays in place until
     * the new first page replaces it.
     */
    fun refresh() {
        currentPage = 1
        hasMorePages = true
        currentCategoryId = null
        loadContentForTab(currentTab)
    }
}
