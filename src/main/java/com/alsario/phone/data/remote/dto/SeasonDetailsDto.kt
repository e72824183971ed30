/*
 * Gson fills one season's full record from the snake_case JSON keys named in each SerializedName
 * annotation.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id, seriesId, seasonNumber, totalEpisodes and createdAt are non-null; text, images, tmdbId
 * and airDate may be missing and arrive as null, and dates stay raw strings.
 */
data class SeasonDetailsDto(
    @SerializedName("id") val id: Long,
    @SerializedName("series_id") val seriesId: Long,
    @SerializedName("season_number") val seasonNumber: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("backdrop_url") val backdropUrl: String?,
    @SerializedName("total_episodes") val totalEpisodes: Int,
    @SerializedName("tmdb_id") val tmdbId: Long?,
    @SerializedName("air_date") val airDate: String?,
    @SerializedName("created_at") val createdAt: String
)
