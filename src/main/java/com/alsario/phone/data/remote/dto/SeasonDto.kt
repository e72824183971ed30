/*
 * Gson reads a season together with its embedded list of episodes.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike SeasonDetailsDto, id, seriesId and createdAt are nullable, total_episodes lands in
 * episodeCount, and episodes is required.
 */
data class SeasonDto(
    @SerializedName("id") val id: Long?,
    @SerializedName("series_id") val seriesId: Long?,
    @SerializedName("season_number") val seasonNumber: Int,
    @SerializedName("total_episodes") val episodeCount: Int?,
    @SerializedName("episodes") val episodes: List<EpisodeDto>,
    @SerializedName("created_at") val createdAt: String?
)
