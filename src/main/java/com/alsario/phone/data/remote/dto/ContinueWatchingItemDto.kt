/*
 * Holds one continue-watching entry read from JSON, with Gson's @SerializedName mapping each
 * snake_case key to a property. One type covers every entry, so the episode and series fields are
 * nullable. progressPercent is kept as received and is not computed here from positionSeconds and
 * durationSeconds.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only contentId, contentType and title have no defaults, so Kotlin callers must pass them, while
 * every other property may be left out.
 */
data class ContinueWatchingItemDto(
    @SerializedName("content_id") val contentId: Long,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("episode_id") val episodeId: Long? = null,
    @SerializedName("position_seconds") val positionSeconds: Long = 0,
    @SerializedName("duration_seconds") val durationSeconds: Long = 0,
    @SerializedName("progress_percent") val progressPercent: Float = 0f,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("title") val title: String,
    @SerializedName("poster_url") val posterUrl: String? = null,
    @SerializedName("backdrop_url") val backdropUrl: String? = null,
    @SerializedName("series_title") val seriesTitle: String? = null,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("episode_number") val episodeNumber: Int? = null,
    @SerializedName("episode_title") val episodeTitle: String? = null
)
