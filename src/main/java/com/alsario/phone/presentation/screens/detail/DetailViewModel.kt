/*
 * Backs the content detail screen by loading one item, chosen by the "contentId" navigation
 * argument, and exposing everything about it as a single DetailUiState flow. Construction starts
 * the load. A successful details fetch then launches independent coroutines for favorite status,
 * related content, playback progress, and either series seasons or stream links, and it sends an
 * ad request. Each of these writes only its own fields through update, so they can finish in any
 * order without overwriting each other. The remaining public methods are UI actions that change
 * state locally, except toggleFavorite, which also calls the user repository.
 */
package com.alsario.phone.presentation.screens.detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.ContentType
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
import app.domain.repository.ContentRepository
import app.domain.repository.UserRepository
import timber.log.Timber
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase

@HiltViewModel
class DetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
    private val adsRequestBus: AdsRequestBus,
    private val getPlaybackProgressUseCase: GetPlaybackProgressUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Falls back to an empty string when the argument is missing, and init treats that empty value
     * as an invalid id rather than querying with it.
     */
    private val contentId: String = savedStateHandle["contentId"] ?: ""

    private val _uiState =
        MutableStateFlow(DetailUiState(false, false, null, null, false, false, false, emptyList(), null, emptyList(), null, emptyList(), emptyList(), false, 0L, 0L, null))
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    /**
     * Runs the load once per ViewModel instance; an empty id only sets a localized error message
     * and makes no repository call.
     */
    init {
        if (contentId.isNotEmpty()) {
            loadContentDetails()
        } else {
            _uiState.update {
                it.copy(
                    errorMessage = context.getString(R.string.error_invalid_content_id),
                )
            }
        }
    }

    /**
     * Public so the screen can retry. It resets isLoading and errorMessage first, so a retry after
     * a failure shows the spinner again instead of the old error.
     */
    fun loadContentDetails() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true, errorMessage = null)
            }

            try {
                // Whatever getContentDetails returns on success is used as the content details; its
                // type decides all the branching below.
                when (val result = contentRepository.getContentDetails(contentId)) {
                    is Result.Success -> {
                        val details = result.data
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                contentDetails = details,
                                isSeries = details.type == ContentType.SERIES,
                            )
                        }

                        // Each of these launches its own coroutine and returns at once. The
                        // details are already in state by now, which matters because
                        // loadSeriesDetails reads contentDetails from state to decide the drama
                        // case.
                        checkFavoriteStatus()
                        loadRelatedContent()
                        loadPlaybackProgress()

                        // Exactly one of seasons or stream links is loaded: series get seasons and
                        // episodes, every other type gets the stream list.
                        if (details.type == ContentType.SERIES) {
                            loadSeriesDetails()
                        }

                        if (details.type != ContentType.SERIES) {
                            loadStreamLinks()
                        }

                        // The ad context uses the lowercased enum name, so SERIES is sent as
                        // "series" and LIVE_TV as "live_tv".
                        adsRequestBus.request(
                            AdSlot.CONTENT_DETAIL,
                            AdRequestContext(
                                isLiveContent = details.type == ContentType.LIVE_TV,
                                contentType = details.type.name.lowercase(),
                            ),
                        )
                    }

                    is Result.Error -> {
                        Timber.e(result.exception, "Failed to load content details")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = NetworkErrorFormatter.toUserMessage(
                                    context,
                                    result.exception,
                                ),
                            )
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // The helper coroutines above were launched separately in viewModelScope, so this
                // catch covers only the details fetch and its own state updates.
                Timber.e(e, "Unexpected error loading content details")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = NetworkErrorFormatter.toUserMessage(context, e),
                    )
                }
            }
        }
    }

    /**
     * A failed check is only logged and leaves isFavorite at whatever value it held before.
     */
    private fun checkFavoriteStatus() {
        viewModelScope.launch {
            when (val result = userRepository.isFavorite(contentId)) {
                is Result.Success -> {
                    _uiState.update { it.copy(isFavorite = result.data) }
                }

                is Result.Error -> {
                    Timber.e(result.exception, "Failed to check favorite status")
                }

                else -> {}
            }
        }
    }

    /**
     * With no stored record, both fields become 0, which the state carries as having no resume
     * point.
     */
    private fun loadPlaybackProgress() {
        viewModelScope.launch {
            // Progress is stored per profile: the use case looks it up for the currently active one
            val progress = getPlaybackProgressUseCase(contentId)
            _uiState.update {
                it.copy(
                    resumePositionMs = progress?.position ?: 0L,
                    resumeDurationMs = progress?.duration ?: 0L,
                )
            }
        }
    }

    private fun loadRelatedContent() {
        viewModelScope.launch {
            // On failure, relatedContent keeps its previous value and only a log entry is written.
            when (val result = contentRepository.getRelatedContent(contentId, 10)) {
                is Result.Success -> {
                    _uiState.update { it.copy(relatedContent = result.data) }
                }

                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load related content")
                }

                else -> {}
            }
        }
    }

    private fun loadSeriesDetails() {
        viewModelScope.launch {
            // isLoadingSeasons is cleared on both the success and the error branch, so the season
            // spinner cannot stay on after a result arrives.
            _uiState.update { it.copy(isLoadingSeasons = true) }

            when (val result = contentRepository.getSeriesDetails(contentId)) {
                is Result.Success -> {
                    val series = result.data
                    // The first season is preselected, or null when the series has no seasons.
                    val seasonToSelect = series.seasons.firstOrNull()
                    _uiState.update {
                        it.copy(
                            isLoadingSeasons = false,
                            seriesDetails = series,
                            seasons = series.seasons,
                            selectedSeason = seasonToSelect,
                            episodes = if (it.contentDetails?.isDrama == true) {
                                if (!it.contentDetails.episodes.isNullOrEmpty()) {
                                    it.contentDetails.episodes
                                } else {
                                    // Drama without its own episode list: flatten episodes from all seasons.
                                    series.seasons.flatMap { season -> season.episodes }
                                }
                            } else {
                                seasonToSelect?.episodes ?: emptyList()
                            },
                        )
                    }
                }

                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load series details")
                    _uiState.update { it.copy(isLoadingSeasons = false) }
                }

                else -> {}
            }
        }
    }

    private fun loadStreamLinks() {
        viewModelScope.launch {
            // The success payload of getContentStreams is treated as the list of available streams
            // for this content.
            when (val result = contentRepository.getContentStreams(contentId, false)) {
                is Result.Success -> {
                    val streams = result.data
                    // A picker is only worth offering when there is more than one stream.
                    if (streams.size > 1) {
                        // Labels use a 1-based position, so the first stream is numbered 1 when a
                        // fallback label is needed.
                        val streamLinks = streams.mapIndexed { index, dto ->
                            StreamLinkInfo(
                                id = dto.id,
                                label = buildStreamLabel(dto, index + 1),
                                quality = dto.quality,
                                language = dto.language,
                                format = dto.format,
                                isDefault = dto.isDefault,
                            )
                        }
                        _uiState.update { it.copy(availableStreams = streamLinks) }
                        Timber.d("Loaded ${streamLinks.size} stream links for $contentId")
                    }
                }

                is Result.Error -> {
                    // Logged only as a warning; the rest of the detail screen stays usable without
                    // stream choices.
                    Timber.w(result.exception, "Failed to load stream links (non-fatal)")
                }

                else -> {}
            }
        }
    }

    /**
     * Joins whichever of quality, language and format are present, with the format uppercased. For
     * example, "1080p", "en" and "mkv" give "1080p · en · MKV". When all three are null, it uses
     * the localized version label with the index, so the third stream gets 3.
     */
    private fun buildStreamLabel(dto: StreamPublicDto, index: Int): String {
        val parts = mutableListOf<String>()
        dto.quality?.let { parts.add(it) }
        dto.language?.let { parts.add(it) }
        dto.format?.let { parts.add(it.uppercase()) }
        return if (parts.isNotEmpty()) {
            parts.joinToString(" · ")
        } else {
            context.getString(R.string.detail_stream_version_label, index)
        }
    }

    /**
     * Only flips a visibility flag; the choices shown come from availableStreams.
     */
    fun showStreamPicker() {
        _uiState.update { it.copy(showStreamPicker = true) }
    }

    fun hideStreamPicker() {
        _uiState.update { it.copy(showStreamPicker = false) }
    }

    /**
     * The star flips at once, before the network call. A success then replaces it with the value
     * the repository returns, and an error restores the value captured before the flip.
     */
    fun toggleFavorite() {
        viewModelScope.launch {
            val currentFav = _uiState.value.isFavorite
            _uiState.update { it.copy(isFavorite = !currentFav) }

            // LIVE_TV is sent as "channel", and missing details or any other type fall back to
            // "movie".
            val contentType = when (_uiState.value.contentDetails?.type) {
                ContentType.MOVIE -> "movie"
                ContentType.SERIES -> "series"
                ContentType.LIVE_TV -> "channel"
                else -> "movie"
            }

            when (val result = userRepository.toggleFavorite(contentId, contentType)) {
                is Result.Success -> {
                    _uiState.update { it.copy(isFavorite = result.data) }
                }

                is Result.Error -> {
                    _uiState.update { it.copy(isFavorite = currentFav) }
                    Timber.e(result.exception, "Failed to toggle favorite")
                }

                else -> {}
            }
        }
    }

    /**
     * Replaces the episode list with this season's episodes, which also replaces a flattened drama
     * list. selectedEpisode is left as it was.
     */
    fun selectSeason(season: Season) {
        _uiState.update {
            it.copy(
                selectedSeason = season,
                episodes = season.episodes,
            )
        }
    }

    fun selectEpisode(episode: Episode) {
        _uiState.update { it.copy(selectedEpisode = episode) }
    }

    /**
     * Flips the current value inside update, so two quick taps cancel each other out.
     */
    fun toggleDescriptionExpanded() {
        _uiState.update { it.copy(isDescriptionExpanded = !it.isDescriptionExpanded) }
    }

    /**
     * Clears only the message; it does not retry the load, which is done by calling
     * loadContentDetails.
     */
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
