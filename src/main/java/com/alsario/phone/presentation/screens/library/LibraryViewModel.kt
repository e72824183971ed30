/*
 * Keeps the library screen's state in one StateFlow and fills it from UserRepository with three
 * lists: favorites, the first page of watch history and the continue-watching list. The three
 * lists are fetched in parallel. loadLibraryData owns the main load job, and refresh reuses it by
 * joining the returned Job before clearing its own flag. loadMoreHistory pages further history and
 * merges it with what is shown, deduplicated by content id. Removals change the state first and
 * restore the captured lists only when the repository returns an error.
 */
package com.alsario.phone.presentation.screens.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.UserRepository
import timber.log.Timber
import app.util.HistoryDeduper
import javax.inject.Inject

@HiltViewModel
class LibraryViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Single source of truth for the screen; every change goes through update so concurrent
     * coroutines modify the latest value.
     */
    private val _uiState = MutableStateFlow(LibraryUiState(false, false, LibraryTab.FAVORITES, emptyList(), emptyList(), emptyList(), 1, true, false, null))
    val uiState: StateFlow<LibraryUiState> = _uiState.asStateFlow()

    /**
     * Holds the latest full load so a new call cancels the previous one and an older response
     * cannot overwrite newer results.
     */
    private var loadJob: Job? = null
    private var loadMoreHistoryJob: Job? = null

    /**
     * Returns the Job so callers such as refresh can wait for the load to finish or be cancelled.
     */
    fun loadLibraryData(): Job {
        loadJob?.cancel()
        loadMoreHistoryJob?.cancel()
        val job = viewModelScope.launch {
            // If any list is already shown, isLoading stays false so the existing content is not
            // swapped for a spinner; with 3 cached favorites a reload keeps isLoading false.
            val hasCachedContent = _uiState.value.let { state ->
                state.favorites.isNotEmpty() || state.watchHistory.isNotEmpty() || state.continueWatching.isNotEmpty()
            }

            _uiState.update { it.copy(isLoading = !hasCachedContent, isLoadingMoreHistory = false, error = null) }

            try {
                coroutineScope {
                // Load ALL three datasets in parallel
                val favoritesDeferred = async { userRepository.getFavorites() }
                // Only page 1 is fetched here; later pages come from loadMoreHistory, which
                // continues from historyPage.
                val historyDeferred = async { userRepository.getWatchHistory(page = 1, pageSize = HISTORY_PAGE_SIZE) }
                val continueWatchingDeferred = async { userRepository.getContinueWatching(limit = CONTINUE_WATCHING_LIMIT) }

                // Await all
                val favoritesResult = favoritesDeferred.await()
                // Each Result is handled separately, so one failing source leaves only its own
                // section empty while error stays null and the other sections still display.
                val historyResult = historyDeferred.await()
                val continueWatchingResult = continueWatchingDeferred.await()

                // Extract data with error logging
                val favorites = when (favoritesResult) {
                    is Result.Success -> favoritesResult.data
                    is Result.Error -> {
                        Timber.e(favoritesResult.exception, "Failed to load favorites")
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }

                val history = when (historyResult) {
                    is Result.Success -> historyResult.data
                    is Result.Error -> {
                        Timber.e(historyResult.exception, "Failed to load history")
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }

                val continueWatching = when (continueWatchingResult) {
                    is Result.Success -> HistoryDeduper.distinctByContentId(continueWatchingResult.data)
                    is Result.Error -> {
                        Timber.e(continueWatchingResult.exception, "Failed to load continue watching")
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }

                loadMoreHistoryJob?.cancel()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        favorites = favorites,
                        watchHistory = HistoryDeduper.distinctByContentId(history),
                        continueWatching = continueWatching,
                        historyPage = 1,
                        hasMoreHistory = history.size >= HISTORY_PAGE_SIZE,
                        isLoadingMoreHistory = false,
                        error = null
                    )
                }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation by a newer load or by the cleared scope is never shown
                // to the user as an error.
                throw e
            } catch (e: Exception) {
                // Only thrown exceptions reach here; Result.Error values were already turned into
                // empty lists above.
                Timber.e(e, "Error loading library data")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = NetworkErrorFormatter.toUserMessage(context, e)
                    )
                }
            }
        }
        loadJob = job
        return job
    }

    fun loadMoreHistory() {
        val currentState = _uiState.value
        // Skips the request while a page is in flight or after a short page has shown there is
        // nothing left.
        if (currentState.isLoadingMoreHistory || !currentState.hasMoreHistory) return

        loadMoreHistoryJob?.cancel()
        // The page number is taken from the state at call time, before the coroutine starts.
        val nextPage = currentState.historyPage + 1
        loadMoreHistoryJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMoreHistory = true) }

            when (val result = userRepository.getWatchHistory(page = nextPage, pageSize = HISTORY_PAGE_SIZE)) {
                is Result.Success -> {
                    _uiState.update { state ->
                        val combined = state.watchHistory + result.data
                        state.copy(
                            watchHistory = HistoryDeduper.distinctByContentId(combined),
                            historyPage = nextPage,
                            hasMoreHistory = result.data.size >= HISTORY_PAGE_SIZE,
                            isLoadingMoreHistory = false
                        )
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load more history")
                    // historyPage is left unchanged on failure, so the next call asks for the same
                    // page again.
                    _uiState.update { it.copy(isLoadingMoreHistory = false) }
                }
                is Result.Loading -> {
                    _uiState.update { it.copy(isLoadingMoreHistory = false) }
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            try {
                // The finally block clears isRefreshing even when the load fails or this coroutine
                // is cancelled.
                loadLibraryData().join()
            } finally {
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun removeFavorite(contentId: String, contentType: String) {
        viewModelScope.launch {
            // The snapshot is taken before the optimistic removal and is put back if the
            // repository reports an error.
            val previousFavorites = _uiState.value.favorites
            // Every entry with this contentId is dropped whatever its type; contentType is only
            // passed on to the repository.
            val remainingFavorites = previousFavorites.filter { it.contentId != contentId }
            _uiState.update { state ->
                state.copy(favorites = remainingFavorites)
            }
            when (val result = userRepository.removeFromFavorites(contentId, contentType)) {
                is Result.Success -> {}
                is Result.Error -> {
                    // Restores the entries this call removed, in their snapshot order.
                    _uiState.update { state -> state.copy(favorites = previousFavorites.filter { f -> f.contentId == contentId || f in state.favorites }) }
                    Timber.e(result.exception, "Failed to remove from favorites")
                }
                is Result.Loading -> {}
            }
        }
    }

    fun removeFromHistory(contentId: String) {
        viewModelScope.launch {
            val previousHistory = _uiState.value.watchHistory
            val previousContinue = _uiState.value.continueWatching
            val remainingHistory = previousHistory.filter { it.contentId != contentId }
            // Both lists are filtered because the same content id can appear in history and in
            // continue watching.
            val remainingContinue = previousContinue.filter { it.contentId != contentId }
            // Optimistic update
            _uiState.update { state ->
                state.copy(
                    watchHistory = remainingHistory,
                    continueWatching = remainingContinue
                )
            }
            // Success and Loading keep the optimistic state as it is; only Error rolls both lists
            // back.
            when (val result = userRepository.removeFromWatchHistory(contentId)) {
                is Result.Success -> {}
                is Result.Error -> {
                    _uiState.update {
                        it.copy(
                            watchHistory = previousHistory.filter { h -> h.contentId == contentId || h in it.watchHistory },
                            continueWatching = previousContinue.filter { c -> c.contentId == contentId || c in it.continueWatching }
                        )
                    }
                    Timber.e(result.exception, "Failed to remove from history")
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Tab selection is local state only and triggers no loading.
     */
    fun selectTab(tab: LibraryTab) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    companion object {
        /**
         * The continue-watching list is fetched in one request of up to 500 items, while history
         * is paged 20 at a time.
         */
        private const val CONTINUE_WATCHING_LIMIT = 500
        private const val HISTORY_PAGE_SIZE = 20
    }
}
