/*
 * Immutable snapshot of what the detail screen shows: loading flags, the movie or series data,
 * season and episode selection, favorite and stream-picker state, resume position and error text.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Season
import com.alsario.phone.domain.model.SeriesDetails

data class DetailUiState(
    val isLoading: Boolean,
    val isLoadingSeasons: Boolean,
    val contentDetails: ContentDetails?,
    val seriesDetails: SeriesDetails?,
    val isSeries: Boolean,
    val isFavorite: Boolean,
    val isDescriptionExpanded: Boolean,
    val seasons: List<Season>,
    val selectedSeason: Season?,
    val episodes: List<Episode>,
    val selectedEpisode: Episode?,
    val relatedContent: List<Any>,
    val availableStreams: List<StreamLinkInfo>,
    val showStreamPicker: Boolean,
    val resumePositionMs: Long,
    val resumeDurationMs: Long,
    val errorMessage: String?
) {
    /**
     * Null details give false without reading isDrama; because contentDetails is a val, Kotlin can
     * smart-cast it to non-null here.
     */
    fun isDramaContent(): Boolean {
        return contentDetails != null && contentDetails.isDrama
    }
}
