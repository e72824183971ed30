/*
 * Gson-mapped episode as embedded in a season or in content details: id, season, number, title,
 * optional description and image, and the creation time.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * seasonId and createdAt may be missing; the mapper then uses 0 and an empty string. imageUrl may
 * be a server-relative path.
 */
data class EpisodeDto(
    @SerializedName("id") val id: Long,
    @SerializedName("season_id") val seasonId: Long? = null,
    @SerializedName("episode_number") val episodeNumber: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)
