/*
 * Holds one episode's playback description as Gson reads it from JSON. It carries the stream
 * address plus optional subtitle, proxy, DNS-over-HTTPS, DRM and format settings. Each property
 * maps to the snake_case key named in its SerializedName annotation.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id, season_id, episode_number, title, stream_url and created_at have no default. The others
 * fall back to null or false when the constructor is called directly. drm_headers is read as a
 * flat string-to-string JSON object, and both DRM key fields stay raw strings.
 */
data class EpisodeStreamDto(
    @SerializedName("id") val id: Long,
    @SerializedName("series_content_id") val seriesContentId: Long? = null,
    @SerializedName("season_id") val seasonId: Long,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("episode_number") val episodeNumber: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("stream_url") val streamUrl: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("subtitle_url") val subtitleUrl: String? = null,
    @SerializedName("subtitles") val subtitles: List<SubtitleTrackDto>? = null,
    @SerializedName("proxy_url") val proxyUrl: String? = null,
    @SerializedName("doh_url") val dohUrl: String? = null,
    @SerializedName("drm_keys") val drmKeys: String? = null,
    @SerializedName("drm_keys_exo") val drmKeysExo: String? = null,
    @SerializedName("drm_type") val drmType: String? = null,
    @SerializedName("license_server_url") val licenseServerUrl: String? = null,
    @SerializedName("drm_headers") val drmHeaders: Map<String, String>? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("embed") val embed: Boolean = false,
    @SerializedName("max_video_height") val maxVideoHeight: Int? = null,
)
