package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for a single watch history item
 */
data class WatchHistoryItemDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("content_id")
    val contentId: String? = null,

    @SerializedName("content_title")
    val contentTitle: String? = null,

    @SerializedName("content_type")
    val contentType: String? = null,

    @SerializedName("series_title")
    val seriesTitle: String? = null,

    @SerializedName("season_number")
    val seasonNumber: Int? = null,

    @SerializedName("episode_number")
    val episodeNumber: Int? = null,

    @SerializedName("episode_title")
    val episodeTitle: String? = null,

    @SerializedName(value = "poster_url", alternate = ["poster", "image_url", "thumbnail_url", "cover_url"])
    val posterUrl: String? = null,

    @SerializedName(value = "backdrop_url", alternate = ["background_url", "banner_url"])
    val backdropUrl: String? = null,

    @SerializedName("start_timestamp")
    val startTimestamp: String? = null,

    @SerializedName("content")
    val content: ContentItemDto? = null,

    @SerializedName("watched_at")
    val watchedAt: String? = null,

    @SerializedName("progress")
    val progress: Float = 0f,

    @SerializedName("duration")
    val duration: Long = 0L
)
