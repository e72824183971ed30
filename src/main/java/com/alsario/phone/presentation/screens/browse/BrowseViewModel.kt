/*
 * Holds the browse screen's state: it loads library categories when created and on refresh, runs
 * text searches, and exposes an adult-content gate. One MutableStateFlow of BrowseUiState is
 * changed through copy by each coroutine, so the loading, search and error fields change
 * independently of each other. Searches run one at a time: the latest job is kept and cancelled
 * before the next one starts. The gate combines the profile list, the active profile id and the
 * unlock-session flag, and PIN verification reads the active profile id from the gate's current
 * value.
 */
package com.alsario.phone.presentation.screens.browse

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.ProfilePinVerification
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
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

@HiltViewModel
class BrowseViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val contentRepository: StremioApi,
        private val profileRepository: ProfileRepository,
        private val verifyAdultPinUseCase: VerifyAdultPinUseCase,
        adultUnlockSession: AdultUnlockSession,
    ) : ViewModel() {
        // Starts idle with empty lists and no error. Later changes go through update, which
        // applies each copy atomically, so concurrent load and search coroutines don't overwrite
        // each other's fields.
        private val _uiState =
            MutableStateFlow(
                BrowseUiState(
                    isLoading = false,
                    isSearching = false,
                    categories = emptyList(),
                    searchResults = emptyList(),
                    error = null,
                ),
            )
        val uiState: StateFlow<BrowseUiState> = _uiState.asStateFlow()

        // Recomputed whenever any of the three flows emits. The gate's adultPinEnabled is true
        // only when a profile matching the active id exists and has adultPinEnabled set, so a
        // missing profile needs no PIN. Sharing stops 5 s after the last collector leaves, so a brief gap between
        // collectors doesn't restart the upstream.
        val adultGateState =
            combine(
                profileRepository.profiles,
                profileRepository.activeProfileId,
                adultUnlockSession.unlocked,
            ) { profiles, activeProfileId, unlocked ->
                val activeProfile = profiles.firstOrNull { it.id == activeProfileId }
                AdultGateState(
                    activeProfileId,
                    activeProfile?.adultPinEnabled == true,
                    unlocked,
                )
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000L),
                initialValue = AdultGateState(),
            )

        // The latest search coroutine, kept so that a new or too-short query can cancel it.
        private var searchJob: Job? = null

        init {
            loadCategories()
        }

        fun loadCategories() {
            viewModelScope.launch {
                // Clears any earlier error as the new load begins, while keeping the current
                // categories.
                _uiState.update { it.copy(isLoading = true, error = null) }

                try {
                    // On Result.Error the previous categories stay, and a user-facing message is
                    // set from the exception.
                    when (val result = contentRepository.fetchLibrary()) {
                        is Result.Success -> {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    categories = result.data,
                                    error = null,
                                )
                            }
                        }
                        is Result.Error -> {
                            Timber.e(result.exception, "Failed to load categories")
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                                )
                            }
                        }
                        is Result.Loading -> {}
                    }
                } catch (e: Exception) {
                    // An exception thrown by fetchLibrary is handled the same way as a returned
                    // error.
                    Timber.e(e, "Error loading categories")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = NetworkErrorFormatter.toUserMessage(context, e),
                        )
                    }
                }
            }
        }

        fun refresh() {
            loadCategories()
        }

        fun searchContent(query: String) {
            // Cancel previous search
            searchJob?.cancel()

            // A query shorter than two characters, such as "" or "a", clears the results without a
            // request. The cancel above stops a pending longer query from filling them again.
            if (query.length < 2) {
                _uiState.update { it.copy(searchResults = emptyList(), isSearching = false) }
                return
            }

            searchJob =
                viewModelScope.launch {
                    _uiState.update { it.copy(isSearching = true) }

                    try {
                        when (val result = contentRepository.search(SearchQuery(query))) {
                            is Result.Success -> {
                                _uiState.update {
                                    it.copy(
                                        isSearching = false,
                                        searchResults = result.data.results,
                                    )
                                }
                            }
                            is Result.Error -> {
                                // Only isSearching is reset here, so the earlier searchResults and
                                // error stay as they were.
                                Timber.e(result.exception, "Search failed")
                                _uiState.update {
                                    it.copy(
                                        isSearching = false,
                                    )
                                }
                            }
                            is Result.Loading -> {}
                        }
                    } catch (e: CancellationException) {
                        // Rethrowing lets a cancellation from a newer query end this coroutine.
                        // Otherwise the catch below would clear isSearching while the newer search
                        // is still running.
                        throw e
                    } catch (e: Exception) {
                        Timber.e(e, "Search error")
                        _uiState.update {
                            it.copy(
                                isSearching = false,
                            )
                        }
                    }
                }
        }

        // Cancels searchJob first, so a search already in flight cannot write its results
        // after this call.
        fun clearSearch() {
            searchJob?.cancel()
            _uiState.update { it.copy(searchResults = emptyList(), isSearching = false) }
        }

        // The profile id comes from adultGateState's cached value; until that flow has produced a
        // value, it is the default from AdultGateState().
        suspend fun verifyAdultPin(pin: String): Result<ProfilePinVerification> =
            verifyAdultPinUseCase(adultGateState.value.activeProfileId, pin)
    }
