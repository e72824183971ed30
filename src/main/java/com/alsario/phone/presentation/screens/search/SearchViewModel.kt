/*
 * Drives a search screen: typed text goes into a query flow, and after a 500 ms pause,
 * deduplication and a blank check it starts a repository search whose outcome is written into one
 * UI state flow. Each launch cancels the job held in searchJob, so normally only the newest query
 * updates the state. clearQuery and retry cancel that same job, and onQueryChange resets results
 * itself for blank text because the flow drops blank queries.
 */
package com.alsario.phone.presentation.screens.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.NetworkErrorFormatter
import app.domain.repository.StremioApi
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.SearchState
import timber.log.Timber
import javax.inject.Inject

@OptIn(FlowPreview::class)
@HiltViewModel
class SearchViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val contentRepository: StremioApi
): ViewModel() {

    private val _uiState = MutableStateFlow(SearchUiState("", emptyList<Any>(), SearchState.IDLE, null))
    val uiState = _uiState.asStateFlow()

    /**
     * Kept apart from uiState.query so the text field updates at once while only the search
     * trigger is debounced.
     */
    private val _searchQuery = MutableStateFlow("")

    /**
     * Shared by the query observer and retry, so whichever launches last replaces the running
     * search.
     */
    private var searchJob: Job? = null

    init {
        observeSearchQuery()
    }

    private fun observeSearchQuery() {
        // Typing "ba" then "bat" within 500 ms emits only "bat"; because deduplication follows
        // debounce, settling on the same text again does not search twice.
        _searchQuery
            .debounce(500)
            .distinctUntilChanged()
            .filter { query -> query.isNotBlank() }
            .onEach { query ->
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    performSearch(query)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Public and suspending, so callers own cancellation; SEARCHING is set first and a Loading
     * result leaves it in place.
     */
    suspend fun performSearch(query: String) {
        _uiState.update {
            it.copy(
                searchState = SearchState.SEARCHING,
            )
        }

        try {
            Timber.d("performSearch")
            when (val result = contentRepository.fetchTrending(query, 1, 20)) {
                is Result.Success -> {
                    val results = result.data.results

                    Timber.d("results: %d", results.size)

                    // Results are replaced and any old error cleared; an empty list yields EMPTY
                    // rather than SUCCESS.
                    _uiState.update {
                        it.copy(
                            results = results,
                            searchState = if (results.isEmpty()) SearchState.EMPTY else SearchState.SUCCESS,
                            error = null
                        )
                    }
                }
                is Result.Error -> {
                    val errorMessage = NetworkErrorFormatter.toUserMessage(context, result.exception)

                    Timber.e(result.exception, "Search failed")
                    // Results are left untouched here, so earlier results stay in state alongside
                    // the error.
                    _uiState.update {
                        it.copy(
                            searchState = SearchState.ERROR,
                            error = errorMessage
                        )
                    }
                }
                is Result.Loading -> {

                }
            }
        } catch (e: CancellationException) {
            // coroutine was cancelled — must re-throw immediately, never treat as an error
            throw e
        } catch (e: Exception) {
            // Any other failure is shown like a repository error.
            Timber.e(e, "Unexpected search error")
            _uiState.update {
                it.copy(
                    searchState = SearchState.ERROR,
                    error = NetworkErrorFormatter.toUserMessage(context, e)
                )
            }
        }
    }

    fun clearQuery() {
        // Cancelled before the reset so an in-flight search cannot write results afterwards.
        searchJob?.cancel()
        _uiState.update {
            SearchUiState("", emptyList<Any>(), SearchState.IDLE, null)
        }
        // Emitting "" lets deduplication see a change, so retyping the previous query searches
        // again.
        _searchQuery.value = ""
    }

    fun onQueryChange(query: String) {
        _uiState.update { it.copy(query = query, error = null) }
        _searchQuery.value = query

        if (query.isBlank()) {
            searchJob?.cancel()
            _uiState.update {
                it.copy(
                    results = emptyList<Any>(),
                    searchState = SearchState.IDLE
                )
            }
        }
    }

    fun retry() {
        // Reuses the last typed text and skips the debounce.
        val query = _uiState.value.query
        if (query.isNotBlank()) {
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                performSearch(query)
            }
        }
    }
}
