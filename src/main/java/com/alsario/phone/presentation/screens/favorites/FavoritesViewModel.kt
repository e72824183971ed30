/*
 * Keeps the favorites screen state in one StateFlow and fills it from the user repository. Loading
 * starts as soon as the ViewModel is built. loadFavorites shows isLoading and replaces any error,
 * while refresh uses isRefreshing and on failure only logs, keeping the current list.
 * removeFavorite drops the item locally first, then asks the repository and puts the removed
 * items back if that fails. Every change goes through update on _uiState, so coroutines running at once
 * each apply their copy atomically.
 */
package com.alsario.phone.presentation.screens.favorites

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.UserRepository
import timber.log.Timber

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the screen reads the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(FavoritesUiState())
    val uiState: StateFlow<FavoritesUiState> = _uiState.asStateFlow()

    /**
     * Starting the load here means collectors see isLoading true right after creation, with no
     * call from the screen.
     */
    init {
        loadFavorites()
    }

    fun loadFavorites() {
        viewModelScope.launch {
            // Clearing error first hides an old message while a retry runs.
            _uiState.update { it.copy(isLoading = true, error = null) }

            when (val result = userRepository.getFavorites()) {
                is Result.Success -> {
                    // isEmpty is kept in step with the list; an empty result from the repository
                    // gives isEmpty = true.
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            favorites = result.data,
                            isEmpty = result.data.isEmpty()
                        )
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load favorites")
                    // The exception becomes a user-facing string through the application context;
                    // favorites from an earlier success stay as they were.
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            error = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        )
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun refresh() {
        // Set before launching, so the flag is visible as soon as refresh returns.
        _uiState.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            when (val result = userRepository.getFavorites()) {
                is Result.Success -> {
                    _uiState.update { state ->
                        state.copy(
                            isRefreshing = false,
                            favorites = result.data,
                            isEmpty = result.data.isEmpty()
                        )
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to refresh favorites")
                    // A failed refresh only clears the flag, so the list stays and no error is
                    // shown.
                    _uiState.update { it.copy(isRefreshing = false) }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun removeFavorite(contentId: String, contentType: String) {
        viewModelScope.launch {
            // Snapshot taken before the optimistic change so the removed items can be put back on failure.
            val previous = _uiState.value.favorites
            val removed = previous.filter { it.contentId == contentId }

            // Remove optimistically before the repository confirms
            // Every item with that contentId is removed whatever its type; three items with one
            // match leave two.
            _uiState.update { state ->
                val updated = state.favorites.filterNot { it.contentId == contentId }
                state.copy(
                    favorites = updated,
                    isEmpty = updated.isEmpty()
                )
            }

            // contentType goes only to the repository; the local filter ignores it.
            when (val result = userRepository.removeFromFavorites(contentId, contentType)) {
                is Result.Success -> Unit
                is Result.Error -> {
                    // Revert on failure
                    _uiState.update { state ->
                        val restored = state.favorites + removed.filterNot { r ->
                            state.favorites.any { it.contentId == r.contentId }
                        }
                        state.copy(
                            favorites = restored,
                            isEmpty = restored.isEmpty()
                        )
                    }
                    Timber.e(result.exception, "Failed to remove from favorites")
                }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Lets the screen dismiss a shown message; the list and loading flags are untouched.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
