/*
 * Gson-mapped series record: its id, the content entry it belongs to, the season count and
 * seasons, a backdrop image and the creation time.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * content and seasons may be missing; the mapper then builds a placeholder content entry from the
 * series' own id and uses no seasons.
 */
data class SeriesDetailsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("content") val content: SeriesContentDto? = null,
    @SerializedName("total_seasons") val totalSeasons: Int,
    @SerializedName("seasons") val seasons: List<SeasonDto>? = null,
    @SerializedName("backdrop_url") val backdropUrl: String? = null,
    @SerializedName("created_at") val createdAt: String,
) {
    /**
     * The content entry nested in a series record, with its own id and category id.
     */
    data class SeriesContentDto(
        @SerializedName("id") val id: Int,
        @SerializedName("category_id") val categoryId: Int,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("tmdb_id") val tmdbId: Int? = null,
        @SerializedName("year") val year: Int? = null,
        @SerializedName("created_at") val createdAt: String,
    )
}
