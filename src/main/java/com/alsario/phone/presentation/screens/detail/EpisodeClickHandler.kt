/*
 * Routes an episode tap to one of two callbacks based on the current UI state: drama content
 * reports the episode as watched by its id, and other content reports the selected season number
 * and the episode number. The two constructors differ only in parameter order; each fixes the
 * mode, which decides whether the state is read as DetailUiState (0) or SeriesDetailUiState (1).
 * The state value is read again on every invoke, so a tap always acts on the latest state.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.runtime.State
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.presentation.screens.series.SeriesDetailUiState

/**
 * Episode click callback shared by the detail screen (mode 0) and the series screen (mode 1).
 */
public class EpisodeClickHandler : (Episode) -> Unit
{
    // Set once by the chosen constructor; any value other than 0 takes the series branch.
    @JvmField public val mode: Int
    @JvmField public val onEpisodeWatched: (String, Long?) -> Unit
    @JvmField public val state: State<*>
    @JvmField public val onSeasonEpisodeSelected: (String, Int?, Int?) -> Unit

    // Parameter order (onEpisodeWatched first) selects the series mode 1.
    public constructor(
        onEpisodeWatched: (String, Long?) -> Unit,
        state: State<*>,
        onSeasonEpisodeSelected: (String, Int?, Int?) -> Unit,
    ) {
        mode = 1
        this.onEpisodeWatched = onEpisodeWatched
        this.state = state
        this.onSeasonEpisodeSelected = onSeasonEpisodeSelected
    }

    // Parameter order (state first) selects the detail mode 0.
    public constructor(
        state: State<*>,
        onEpisodeWatched: (String, Long?) -> Unit,
        onSeasonEpisodeSelected: (String, Int?, Int?) -> Unit,
    ) {
        mode = 0
        this.state = state
        this.onEpisodeWatched = onEpisodeWatched
        this.onSeasonEpisodeSelected = onSeasonEpisodeSelected
    }

    override operator fun invoke(episode: Episode) {
        when (mode) {
            // Nothing is called here when contentDetails or its id is null, or when non-drama
            // content has no selected season.
            0 -> {
                (state.value as DetailUiState).contentDetails?.id?.let { contentId ->
                                    if ((state.value as DetailUiState).isDramaContent()) {
                                        onEpisodeWatched(contentId, episode.id)
                                    } else {
                                        (state.value as DetailUiState).selectedSeason?.let { season ->
                                            onSeasonEpisodeSelected(contentId, season.seasonNumber, episode.episodeNumber)
                                        }
                                    }
                                }
            }
            else -> {
                // Fall back to the numeric series id when no content details are loaded
                val contentId = (state.value as SeriesDetailUiState).contentDetails?.id
                                    ?: (state.value as SeriesDetailUiState).seriesDetails?.content?.id?.toString()
                                    ?: ""
                // Unlike mode 0, this branch still fires when no id is found, passing contentId as
                // the empty string.
                if ((state.value as SeriesDetailUiState).isDrama) {
                                        onEpisodeWatched(contentId, episode.id)
                                    } else {
                                        (state.value as SeriesDetailUiState).selectedSeason?.let { season ->
                                            onSeasonEpisodeSelected(contentId, season.seasonNumber, episode.episodeNumber)
                                        }
                                    }
            }
        }
    }
}
