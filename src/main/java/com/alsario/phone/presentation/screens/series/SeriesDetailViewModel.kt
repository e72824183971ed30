/*
 * Loads one series for the detail screen and publishes everything the UI needs as a single state
 * flow. Construction reads the series id and an optional focus episode id from saved state and
 * starts loading at once. A load runs two fetches in order: first the content details, then the
 * catalog. The catalog step reads the stored content details to pick the episode list, and a
 * favourite-status check follows. The other methods only copy-edit the same state; toggleFavorite
 * flips the flag before the repository call and then adopts the repository's answer.
 */
package com.alsario.phone.presentation.screens.series

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.Season
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.StremioApi
import app.domain.repository.UserRepository
import timber.log.Timber

@HiltViewModel
class SeriesDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentRepository: StremioApi,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing argument becomes the empty string, which init reports as an error instead of
     * starting a load.
     */
    private val seriesId: String = savedStateHandle.get<String>("seriesId") ?: ""
    /**
     * Empty means there is no episode to focus, so the first season becomes the default.
     */
    private val focusEpisodeId: String = savedStateHandle.get<String>("episodeId") ?: ""

    /**
     * All writes go through update, which applies each copy-based edit atomically, so edits from
     * overlapping coroutines are not lost.
     */
    private val _uiState = MutableStateFlow(SeriesDetailUiState(false, null, null, false, false, emptyList(), null, emptyList(), null, null))
    val uiState: StateFlow<SeriesDetailUiState> = _uiState.asStateFlow()

    init {
        if (seriesId.isNotEmpty()) {
            loadSeriesDetails()
        } else {
            _uiState.update { it.copy(error = context.getString(R.string.error_invalid_series_id)) }
        }
    }

    /**
     * This is public so the screen can retry; each call clears any old error and sets isLoading
     * before the fetches run one after another.
     */
    fun loadSeriesDetails() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                // A failed result here is only logged, so contentDetails keeps its previous value
                // and the catalog fetch still runs.
                val details = contentRepository.fetchTorrents(seriesId)
                when (details) {
                    is Result.Success -> {
                        _uiState.update { it.copy(contentDetails = details.data) }
                    }
                    is Result.Error -> {
                        Timber.e(details.exception, "Failed to load content details")
                    }
                    is Result.Loading -> {}
                }

                when (val result = contentRepository.fetchCatalog(seriesId)) {
                    is Result.Success -> {
                        val seriesDetails = result.data
                        val seasons = seriesDetails.seasons
                        
                        // With a focus id, the default is the first season holding an episode
                        // whose id string equals it; for example, focus 12 found only in season 2
                        // selects season 2. With no match, or no focus id, the first season is
                        // used, and the default is null when the list is empty.
                        val defaultSeason = if (focusEpisodeId.isNotBlank()) {
                            seasons.find { season ->
                                season.episodes.any { it.id.toString() == focusEpisodeId }
                            } ?: seasons.firstOrNull()
                        } else {
                            seasons.firstOrNull()
                        }

                        _uiState.update { state ->
                            // Dramas list their own episodes, falling back to all seasons' episodes
                            val episodes = if (state.contentDetails?.isDrama == true) {
                                state.contentDetails?.episodes?.takeIf { it.isNotEmpty() }
                                    ?: seasons.flatMap { it.episodes }
                            } else {
                                // Other series show only the default season's episodes, or an
                                // empty list when there are no seasons.
                                defaultSeason?.episodes ?: emptyList()
                            }
                            // The focused episode is looked up only in the list just chosen; it
                            // stays null when no id there matches.
                            val selectedEpisode = episodes.find { it.id.toString() == focusEpisodeId }

                            state.copy(
                                isLoading = false,
                                seriesDetails = seriesDetails,
                                seasons = seasons,
                                selectedSeason = defaultSeason,
                                episodes = episodes,
                                selectedEpisode = selectedEpisode
                            ) 
                        }
                    }
                    is Result.Error -> {
                        Timber.e(result.exception, "Failed to load series details")
                        // Earlier series data stays in place; only the loading flag and the
                        // user-facing message change.
                        _uiState.update { 
                            it.copy(
                                isLoading = false,
                                error = NetworkErrorFormatter.toUserMessage(context, result.exception)
                            ) 
                        }
                    }
                    is Result.Loading -> {}
                }

                // This runs after either catalog outcome and starts its own coroutine, so its
                // result can arrive after this load finishes.
                checkFavoriteStatus()
            } catch (e: Exception) {
                // Exceptions thrown by either fetch or by building the state end up here and get
                // the same message formatting as a returned error.
                Timber.e(e, "Unexpected error loading series details")
                _uiState.update { 
                    it.copy(isLoading = false, error = NetworkErrorFormatter.toUserMessage(context, e)) 
                }
            }
        }
    }

    /**
     * This swaps the visible episodes to the new season's list but leaves selectedEpisode as it
     * was, even if that episode belongs to another season.
     */
    fun selectSeason(season: Season) {
        val episodes = season.episodes
        _uiState.update { 
            it.copy(
                selectedSeason = season,
                episodes = episodes
            ) 
        }
    }

    fun selectEpisode(episode: Episode) {
        _uiState.update { it.copy(selectedEpisode = episode) }
    }

    fun toggleDescriptionExpanded() {
        _uiState.update { it.copy(isDescriptionExpanded = !it.isDescriptionExpanded) }
    }

    fun toggleFavorite() {
        viewModelScope.launch {
            // The old value is read before the flip so that an error can restore it; for example,
            // false shows true at once and drops back to false if the call fails.
            val wasFavorite = _uiState.value.isFavorite
            
            _uiState.update { it.copy(isFavorite = !wasFavorite) }
            
            when (val result = userRepository.toggleFavorite(seriesId, "series")) {
                is Result.Success -> {
                    // On success the repository's returned value replaces the guessed flip.
                    _uiState.update { it.copy(isFavorite = result.data) }
                }
                is Result.Error -> {
                    _uiState.update { it.copy(isFavorite = wasFavorite) }
                    Timber.e(result.exception, "Failed to toggle favorite")
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Errors are only logged, so isFavorite keeps its current value.
     */
    private fun checkFavoriteStatus() {
        viewModelScope.launch {
            when (val result = userRepository.isFavorite(seriesId)) {
                is Result.Success -> {
                    _uiState.update { it.copy(isFavorite = result.data) }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to check favorite status")
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * This lets the UI dismiss a shown message; it does not start a new load.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
