/*
 * Finds the next episode in the fetched catalog and publishes it as the up-next episode.
 */
package com.alsario.phone.presentation.screens.player

import app.player.EpisodeRef
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.update

/**
 * Looks up the episode after the current one in the series details and updates UI state.
 */
internal class ResolveNextEpisodeAction(
    private val model: PlayerViewModel,
    private val currentSeason: Int,
    private val currentEpisode: Int,
) {
    suspend fun run() {
        // Any non-success fetch result returns without touching UI state.
        val data = model.contentRepository.getSeriesDetails(model.contentId) as? Result.Success ?: return
        val catalog = data.data
        val seasons = catalog.seasons
            .filter { it.episodes.isNotEmpty() }
            .sortedBy { it.seasonNumber }

        val currentSeasonData = seasons.find { it.seasonNumber == currentSeason }
        // Smallest episode number above the current one, so with episodes 1, 2 and 5 and current 2
        // it picks 5.
        val nextInSeason = currentSeasonData
            ?.episodes
            ?.map { it.episodeNumber }
            ?.filter { it > currentEpisode }
            ?.minOrNull()
            ?.let { nextEpisodeNumber -> EpisodeRef(currentSeason, nextEpisodeNumber) }

        // Falls back to the first episode of the following season
        val nextEpisode = nextInSeason ?: run {
            // Seasons are sorted and empty ones dropped, so this is the nearest later season and
            // minOf cannot fail on it.
            val nextSeasonData = seasons.find { it.seasonNumber > currentSeason }
            nextSeasonData?.let { season ->
                EpisodeRef(season.seasonNumber, season.episodes.minOf { it.episodeNumber })
            }
        }
        // Only applied if the UI still shows the episode it was computed for; a null result clears
        // the up-next episode.
        model._uiState.update { state ->
            if (state.currentSeasonNumber == currentSeason && state.currentEpisodeNumber == currentEpisode) {
                state.copy(nextEpisode = nextEpisode)
            } else {
                state
            }
        }
    }
}
