package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for streamable content exposed by the backend.
 */
data class ContentStreamDto(
    @SerializedName("id") val id: Long,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("stream_url") val streamUrl: String,
    @SerializedName("tmdb_id") val tmdbId: Long?,
    @SerializedName("year") val year: Int?,
    @SerializedName("channel_number") val channelNumber: Int?,
    @SerializedName("channel_category") val channelCategory: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("drm_keys") val drmKeys: String?,
    @SerializedName("drm_keys_exo") val drmKeysExo: String?,
    @SerializedName("drm_type") val drmType: String? = null,
    @SerializedName("license_server_url") val licenseServerUrl: String? = null,
    @SerializedName("drm_headers") val drmHeaders: Map<String, String>? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("custom_headers") val customHeaders: String? = null,
    @SerializedName("proxy_url") val proxyUrl: String? = null,
    @SerializedName("doh_url") val dohUrl: String? = null,
    @SerializedName("subtitle_url") val subtitleUrl: String? = null,
    @SerializedName("subtitles") val subtitles: List<SubtitleTrackDto>? = null,
    @SerializedName("requires_auth") val requiresAuth: Boolean = false,
    @SerializedName("is_internal_stream") val isInternalStream: Boolean = false,
    @SerializedName("is_radio") val isRadio: Boolean? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("embed") val embed: Boolean = false,
    @SerializedName("max_video_height") val maxVideoHeight: Int? = null
)
