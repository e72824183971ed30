/*
 * Holds one immutable snapshot of the series detail screen: the loading flag, both detail models,
 * the favorite and expansion flags, and the season and episode lists with their selections and an
 * error message.
 */
package com.alsario.phone.presentation.screens.series

import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Season
import com.alsario.phone.domain.model.SeriesDetails

data class SeriesDetailUiState(
    val isLoading: Boolean,
    val contentDetails: ContentDetails?,
    val seriesDetails: SeriesDetails?,
    val isFavorite: Boolean,
    val isDescriptionExpanded: Boolean,
    val seasons: List<Season>,
    val selectedSeason: Season?,
    val episodes: List<Episode>,
    val selectedEpisode: Episode?,
    val error: String?
) {

    // Poster first, then the content image, then the series content image.
    fun resolvePosterUrl(): String? =
        contentDetails?.posterUrl
            ?: contentDetails?.imageUrl
            ?: seriesDetails?.content?.imageUrl

    /**
     * Returns false whenever contentDetails is null, so a state still loading never counts as
     * drama.
     */
    val isDrama: Boolean get() = contentDetails?.isDrama ?: false
}
