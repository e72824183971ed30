/*
 * Gson model of one entry in a category's content listing, with derived properties that read the
 * nested category to give a category id and a normalized content type.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CategoryContentItemDto(
    @SerializedName("id") val id: Long,
    @SerializedName("premium_locked") val premiumLocked: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("category") val category: CategoryDto?,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("backdrop_url") val backdropUrl: String?,
    @SerializedName("stream_url") val streamUrl: String?,
    @SerializedName("tmdb_id") val tmdbId: Long?,
    @SerializedName("year") val year: Int?,
    @SerializedName("delivery_format") val deliveryFormat: String? = null,
    @SerializedName("rating") val rating: Float? = null,
    @SerializedName("created_at") val createdAt: String,
) {
    /**
     * Falls back to 0 when the category is missing, so callers always get a non-null id.
     */
    val categoryId: Long get() = category?.id ?: 0L

    /**
     * Case-insensitive mapping: "VOD" gives "movie", "tv" gives "live_tv", "series" stays
     * "series"; any other or missing type gives null.
     */
    val contentType: String?
        get() = when (category?.categoryType?.lowercase()) {
            "vod" -> "movie"
            "tv" -> "live_tv"
            "series" -> "series"
            else -> null
        }
}
