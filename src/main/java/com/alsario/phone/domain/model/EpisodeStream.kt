/*
 * Holds one episode for display and playback: series and season ids, catalog metadata, and the
 * stream URL with optional subtitle, proxy and DRM settings.
 */
package com.alsario.phone.domain.model

/**
 * Trailing extras default to null, empty or false, so callers pass only the fields that apply.
 */
data class EpisodeStream(
    val id: String,
    val seriesId: String,
    val seasonId: String,
    val title: String,
    val description: String?,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val imageUrl: String?,
    val streamUrl: String,
    val duration: Long?,
    val airDate: String?,
    val createdAt: String,
    val subtitleUrl: String? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val proxyUrl: String? = null,
    val dohUrl: String? = null,
    val drmKeys: String? = null,
    val drmKeysExo: String? = null,
    val drmType: String? = null,
    val licenseServerUrl: String? = null,
    val drmHeaders: Map<String, String>? = null,
    val isEmbed: Boolean = false,
    val maxVideoHeight: Int? = null
)
