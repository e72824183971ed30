/*
 * Drives a category screen. On creation it loads the category record and the first page of content
 * in parallel, plus the filter options, into one CategoryUiState flow that the UI observes.
 * Content comes from a search when the query is non-blank, or from the plain category listing with
 * the selected filter otherwise. loadNextPage appends later pages, while refresh and selectFilter
 * restart from page one. A separate gate flow combines the active profile's PIN setting with the
 * shared unlock session, and applyAdultGate joins it with the loaded category's isAdult flag.
 * currentPage and loadMoreJob are shared by all load paths, and main loads cancel any pending page
 * load first.
 */
package com.alsario.phone.presentation.screens.category

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.ContentPage
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import com.alsario.phone.domain.model.SearchResult
import com.alsario.phone.presentation.screens.browse.AdultGateState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.ProfileRepository
import app.domain.repository.StremioApi
import session.AdultUnlockSession
import timber.log.Timber
import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase
import javax.inject.Inject

@HiltViewModel
class CategoryViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentRepository: StremioApi,
    private val profileRepository: ProfileRepository,
    private val verifyAdultPinUseCase: VerifyAdultPinUseCase,
    private val adultUnlockSession: AdultUnlockSession,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * categoryId comes from the navigation arguments; checkNotNull makes construction fail with
     * IllegalStateException if it is absent, so every later method can assume it is set.
     */
    private val categoryId: String = checkNotNull(savedStateHandle.get<String>("categoryId"))

    /**
     * This is the single source of screen state, and every method writes through update, so
     * concurrent coroutines each copy the latest value instead of overwriting each other's fields.
     */
    private val _uiState = MutableStateFlow(CategoryUiState())
    val uiState: StateFlow<CategoryUiState> = _uiState.asStateFlow()

    /**
     * Recomputed whenever the profile list, the active id or the unlock flag emits. An active id
     * with no matching profile gives adultPinEnabled false, so the gate stays open. The collector
     * launched in init keeps this subscribed for the ViewModel's lifetime.
     */
    val adultGateState: StateFlow<AdultGateState> =
        profileRepository.let { repository ->
            combine(
                repository.profiles,
                repository.activeProfileId,
                adultUnlockSession.unlocked
            ) { profiles, activeId, unlocked ->
                val profile = profiles.firstOrNull { it.id == activeId }
                AdultGateState(
                    activeId,
                    profile?.adultPinEnabled ?: false,
                    unlocked
                )
            }
        }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5_000), initialValue = AdultGateState())

    /**
     * Last page loaded successfully. loadNextPage requests currentPage + 1 and advances it only on
     * success, so a failed page is retried with the same number.
     */
    private var currentPage = 1
    private val pageSize = 20
    /**
     * Kept so that loadCategory and refresh can cancel a page load that would otherwise merge into
     * freshly replaced content.
     */
    private var loadMoreJob: Job? = null
    private var loadJob: Job? = null
    private var contentQuery = ""

    /**
     * loadCategory and loadFilters each launch their own coroutine, so the two requests run
     * independently, and a filter failure never sets error.
     */
    init {
        loadCategory()
        loadFilters()
        // Re-apply the adult gate whenever the profile or unlock state
        // changes; the current `category` may still be null until the
        // network returns.
        viewModelScope.launch {
            adultGateState.collect { gate -> applyAdultGate(gate) }
        }
    }

    /**
     * Recompute `requiresAdultPin` from the current category and the
     * given gate state.
     */
    fun applyAdultGate(gate: AdultGateState) {
        // Example: isAdult true, PIN enabled and not unlocked gives true, and once unlocked flips
        // the result becomes false. While category is still null the flag is false, so the gate
        // only takes effect after loadCategory stores the category and calls this again.
        _uiState.update { s ->
            val isAdultCategory = s.category?.isAdult == true
            s.copy(
                requiresAdultPin = isAdultCategory && gate.adultPinEnabled && !gate.unlocked
            )
        }
    }

    /**
     * The PIN is checked against the profile id read from adultGateState when the coroutine
     * starts. A success with unlocked true sets the shared session flag, which flows back through
     * adultGateState; requiresAdultPin is also cleared directly, so the screen does not wait for
     * that emission. A success with unlocked false shows a fixed message, while an Error is turned
     * into a user-facing message.
     */
    fun verifyAdultPin(pin: String) {
        viewModelScope.launch {
            val gate = adultGateState.value
            when (val result = verifyAdultPinUseCase(gate.activeProfileId, pin)) {
                is Result.Success -> {
                    if (result.data.unlocked) {
                        adultUnlockSession.unlockedState.value = true
                        _uiState.update { it.copy(requiresAdultPin = false, adultPinError = null) }
                    } else {
                        _uiState.update { it.copy(adultPinError = "Incorrect PIN") }
                    }
                }
                is Result.Error -> {
                    _uiState.update { it.copy(adultPinError = NetworkErrorFormatter.toUserMessage(context, result.exception)) }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun clearAdultPinError() {
        _uiState.update { it.copy(adultPinError = null) }
    }

    /**
     * The category call and the content call run concurrently via async inside one coroutine. Both
     * are awaited before any state is written, so the category and its content appear together. A
     * failed category call is only logged and leaves category null, while a content failure sets
     * error.
     */
    fun loadCategory() {
        // Cancel any in-flight load-more action before starting new main load
        loadMoreJob?.cancel()
        
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // isLoadingMore is cleared so that a cancelled page load cannot leave the indicator on
            // or keep blocking loadNextPage's guard.
            _uiState.update { it.copy(isLoading = true, error = null, isLoadingMore = false) }
            try {
                coroutineScope {
                var requestedQuery = ""
                val categoryDeferred = async { contentRepository.removeFromLibrary(categoryId) }
                val contentDeferred = async {
                    // The query and filter are read when this block runs, so any value set just
                    // before by updateSearchQuery or selectFilter is the one used.
                    val state = _uiState.value
                    requestedQuery = state.searchQuery
                    if (state.searchQuery.isNotBlank()) {
                        // The id is lowercased before the check, so "Recent" or "POPULAR" also
                        // send a null category; any other id is sent unchanged as the search
                        // category.
                        val searchType = if (listOf("recent", "popular").contains(categoryId.lowercase())) {
                            null
                        } else {
                            categoryId
                        }
                        contentRepository.search(
                            SearchQuery(
                                query = state.searchQuery,
                                category = searchType,
                                page = 1,
                                limit = pageSize
                            )
                        )
                    } else {
                        // The non-search listing always asks for page 1 with pageSize 20 and the
                        // current filter key, which may be null.
                        contentRepository.getCategoryContent(
                            categoryId, 1, pageSize,
                            filters = state.selectedFilterKey
                        )
                    }
                }

                // Wait for both to complete
                val categoryResult = categoryDeferred.await()
                val contentResult = contentDeferred.await()

                // Process category result
                val loadedCategory = when (categoryResult) {
                    is Result.Success -> categoryResult.data
                    is Result.Error -> {
                        Timber.e(categoryResult.exception, "Failed to load category")
                        null
                    }
                    is Result.Loading -> null
                }

                // Process content result
                when (contentResult) {
                    is Result.Success -> {
                        // currentPage is reset only when the first page succeeds; on failure it
                        // keeps its previous value.
                        currentPage = 1
                        contentQuery = requestedQuery
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                category = loadedCategory,
                                content = when (val data = contentResult.data) {
                                    is ContentPage -> data.content
                                    is SearchResult -> data.results
                                    else -> emptyList()
                                },
                                pagination = when (val data = contentResult.data) {
                                    is ContentPage -> data.pagination
                                    is SearchResult -> data.pagination
                                    else -> null
                                },
                                error = null
                            )
                        }
                    }
                    is Result.Error -> {
                        // On a content failure the previous content and pagination are kept; only
                        // the category, the loading flag and error change.
                        Timber.e(contentResult.exception, "Failed to load content")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                category = loadedCategory,
                                error = NetworkErrorFormatter.toUserMessage(context, contentResult.exception)
                            )
                        }
                    }
                    is Result.Loading -> { }
                }
                // Recompute the gate against the loaded category.
                applyAdultGate(adultGateState.value)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Exceptions thrown by the calls or the awaits land here. In this path the
                // category is not updated and the gate is not recomputed.
                Timber.e(e, "Failed to load category content")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = NetworkErrorFormatter.toUserMessage(context, e)
                    )
                }
            }
        }
    }

    /**
     * The fetchSeasons result for this category is stored as the filter options. A failure is only
     * logged as a warning and leaves filters unchanged. This runs once from init, and refresh does
     * not repeat it.
     */
    private fun loadFilters() {
        viewModelScope.launch {
            when (val result = contentRepository.fetchSeasons(categoryId)) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(filters = result.data)
                    }
                }
                is Result.Error -> {
                    Timber.w(result.exception, "Failed to load category filters")
                }
                is Result.Loading -> { }
            }
        }
    }

    fun loadNextPage() {
        val state = _uiState.value

        // The guard returns while a page is loading, or when pagination is missing or has no next
        // page. The query and filter come from this snapshot, not from later edits.
        if (state.isLoadingMore || state.pagination?.hasNext != true) {
            return
        }

        val job = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true, loadMoreError = null) }
            try {
                // Example: after the first load currentPage is 1, so page 2 is requested, and only
                // a success moves currentPage to 2.
                val nextPage = currentPage + 1
                val result = if (contentQuery.isNotBlank()) {
                    val searchType = if (listOf("recent", "popular").contains(categoryId.lowercase())) {
                        null
                    } else {
                        categoryId
                    }
                    contentRepository.search(
                        SearchQuery(
                            query = contentQuery,
                            category = searchType,
                            page = nextPage,
                            limit = pageSize
                        )
                    )
                } else {
                    contentRepository.getCategoryContent(
                        categoryId, nextPage, pageSize,
                        filters = state.selectedFilterKey
                    )
                }
                when (result) {
                    is Result.Success -> {
                        currentPage = nextPage
                        _uiState.update {
                            val nextItems = when (val data = result.data) {
                                is ContentPage -> data.content
                                    is SearchResult -> data.results
                                else -> emptyList()
                            }
                            val nextPagination = when (val data = result.data) {
                                is ContentPage -> data.pagination
                                    is SearchResult -> data.pagination
                                else -> null
                            }
                            // distinctBy drops entries whose id is already present, so overlapping
                            // pages do not show an item twice. The new pagination replaces the old
                            // one and decides whether another call is allowed.
                            it.copy(
                                content = (it.content + nextItems).distinctBy { c -> c.id },
                                pagination = nextPagination,
                                isLoadingMore = false
                            )
                        }
                    }
                    is Result.Error -> {
                        // Page errors go to loadMoreError rather than error, so the content
                        // already shown stays visible; currentPage is unchanged, so the next call
                        // retries the same page.
                        Timber.e(result.exception, "Failed to load next page")
                        _uiState.update {
                            it.copy(
                                isLoadingMore = false,
                                loadMoreError = result.exception.message
                            )
                        }
                    }
                    is Result.Loading -> { }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Timber.e(e, "Error loading next page")
                _uiState.update { it.copy(isLoadingMore = false, loadMoreError = e.message) }
            }
        }
        // The job is stored after launching so that later main loads can cancel it.
        loadMoreJob = job
    }

    fun clearLoadMoreError() {
        _uiState.update { it.copy(loadMoreError = null) }
    }

    fun updateSearchQuery(query: String) {
        // This only stores the text; nothing is fetched until performSearch runs.
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun performSearch() {
        // After the reset, loadCategory reads the stored query, so a blank query falls back to the
        // filtered category listing.
        currentPage = 1
        loadCategory()
    }

    fun refresh() {
        // Like loadCategory, but it sets isRefreshing instead of isLoading, does not reload the
        // category record and does not recompute the gate. Errors store the raw exception message
        // rather than the formatted one.
        loadMoreJob?.cancel()
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true, error = null, isLoadingMore = false) }
            try {
                // The response is discarded; only the call itself matters here.
                contentRepository.fetchSubtitles(categoryId)
                // currentPage is reset only after the first page succeeds, so a failed refresh
                // keeps paging where it was.
                val state = _uiState.value
                val result = if (state.searchQuery.isNotBlank()) {
                    val searchType = if (listOf("recent", "popular").contains(categoryId.lowercase())) {
                        null
                    } else {
                        categoryId
                    }
                    contentRepository.search(
                        SearchQuery(
                            query = state.searchQuery,
                            category = searchType,
                            page = 1,
                            limit = pageSize
                        )
                    )
                } else {
                    contentRepository.getCategoryContent(
                        categoryId, 1, pageSize,
                        filters = state.selectedFilterKey
                    )
                }
                when (result) {
                    is Result.Success -> {
                        // Unlike loadCategory, any result that is not a ContentPage is read as a
                        // SearchResult.
                        currentPage = 1
                        contentQuery = state.searchQuery
                        _uiState.update {
                            it.copy(
                                isRefreshing = false,
                                content = when (val data = result.data) {
                                    is ContentPage -> data.content
                                    else -> (data as SearchResult).results
                                },
                                pagination = when (val data = result.data) {
                                    is ContentPage -> data.pagination
                                    else -> (data as SearchResult).pagination
                                },
                                error = null
                            )
                        }
                    }
                    is Result.Error -> {
                        _uiState.update { it.copy(isRefreshing = false, error = result.exception.message) }
                    }
                    is Result.Loading -> { }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error refreshing category")
                _uiState.update { it.copy(isRefreshing = false, error = e.message) }
            }
        }
    }

    /**
     * Selects the active filter and reloads the first page with it.
     * Does nothing if the key is already selected.
     */
    fun selectFilter(key: String?) {
        if (_uiState.value.selectedFilterKey == key) return
        _uiState.update { it.copy(selectedFilterKey = key) }
        // Reset to page 1 before reloading.
        currentPage = 1
        // loadCategory cancels any pending page load and reads the new key from state, which the
        // update above has already written.
        loadCategory()
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
