/*
 * Holds the search screen in one StateFlow: every input method updates the state and then calls
 * scheduleSearch, which cancels the running search, skips queries under two characters, and waits
 * 400 ms only for typing. The unified repository search is tried first; a Result.Error from it
 * falls back to legacySearch, while a thrown exception becomes a user-facing error message. Filter
 * options load once at start.
 */
package com.alsario.phone.presentation.screens.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.StremioApi
import app.error.NetworkErrorFormatter
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchFilterOptions
import com.alsario.phone.domain.model.SearchQuery
import com.alsario.phone.domain.model.UnifiedSearchResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UnifiedSearchViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val parityRepository: ParityRepository,
    private val contentRepository: StremioApi,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UnifiedSearchUiState(query = "", tab = UnifiedSearchTab.ALL, genre = null, year = null, language = null, filters = SearchFilterOptions(), isLoading = false, result = null, error = null))
    val uiState: StateFlow<UnifiedSearchUiState> = _uiState.asStateFlow()
    /**
     * The single in-flight search; every scheduleSearch cancels it, so only the latest inputs can
     * write a result.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // Error and Loading are ignored here, so the default SearchFilterOptions() stays in
            // place.
            when (val filters = parityRepository.getSearchFilters()) {
                is Result.Success -> _uiState.update { it.copy(filters = filters.data) }
                is Result.Error -> Unit
                is Result.Loading -> Unit
            }
        }
    }

    fun onQueryChange(query: String) {
        _uiState.update { it.copy(query = query, error = null) }
        scheduleSearch(true)
    }

    fun setGenre(genre: String?) {
        _uiState.update { it.copy(genre = genre) }
        // Filter changes search at once, without the typing delay.
        scheduleSearch(false)
    }

    fun setYear(year: Int?) {
        _uiState.update { it.copy(year = year) }
        scheduleSearch(false)
    }

    fun setLanguage(language: String?) {
        _uiState.update { it.copy(language = language) }
        scheduleSearch(false)
    }

    fun clearFilters() {
        // Only the selected filters are reset; the query and the loaded filter options stay.
        _uiState.update { it.copy(genre = null, year = null, language = null) }
        scheduleSearch(false)
    }

    fun selectTab(tab: UnifiedSearchTab) {
        // No new search, since the result already holds every tab's section.
        _uiState.update { it.copy(tab = tab) }
    }

    /**
     * Reruns with the current query and filters; a query under two characters just clears the
     * state.
     */
    fun retry() = scheduleSearch(false)

    private fun scheduleSearch(debounce: Boolean) {
        // Cancelling before the length check stops a pending search for a longer query from
        // landing after the query was shortened.
        searchJob?.cancel()
        val query = _uiState.value.query.trim()
        // For example, "a " trims to "a" (length 1), so results and errors are cleared and no
        // request is made.
        if (query.length < 2) {
            _uiState.update { it.copy(isLoading = false, result = null, error = null) }
            return
        }

        searchJob = viewModelScope.launch {
            // Wait for typing to settle before querying.
            if (debounce) delay(400L)
            _uiState.update { it.copy(isLoading = true, error = null) }
            // The state is read again after the delay, so filters changed during the wait are
            // included.
            val state = _uiState.value
            val searchQuery = state.query.trim()
            try {
                when (val result = parityRepository.searchAll(
                    query = searchQuery,
                    genre = state.genre,
                    year = state.year,
                    language = state.language,
                )) {
                    is Result.Success -> _uiState.update { it.copy(isLoading = false, result = result.data) }
                    is Result.Error -> legacySearch(searchQuery)
                    is Result.Loading -> Unit
                }
            } catch (error: CancellationException) {
                // Rethrowing lets a newer search cancel this one without an error message being
                // written.
                throw error
            } catch (error: Exception) {
                // Only the loading flag and error change, so any earlier result stays in the
                // state.
                _uiState.update { it.copy(isLoading = false, error = NetworkErrorFormatter.toUserMessage(context, error)) }
            }
        }
    }

    /** Fallback search through the content repository when the unified search fails. */
    private suspend fun legacySearch(query: String) {
        // This fallback ignores genre, year and language and asks for at most 40 items.
        when (val result = contentRepository.search(SearchQuery(query = query, limit = 40))) {
            is Result.Success -> {
                // Items with episodes count as series and the rest as movies; live channels are
                // always empty, so liveCount is 0.
                val movies = result.data.results.filter { !it.hasEpisodes }
                val series = result.data.results.filter { it.hasEpisodes }
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        result = UnifiedSearchResult(
                            movies = movies,
                            series = series,
                            live = emptyList(),
                            movieCount = movies.size,
                            seriesCount = series.size,
                            liveCount = 0,
                        ),
                    )
                }
            }
            is Result.Error -> _uiState.update {
                // The earlier result, if any, is kept beside the error text.
                it.copy(
                    isLoading = false,
                    error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                )
            }
            is Result.Loading -> Unit
        }
    }
}
