/*
 * Immutable description of one playable stream: its catalogue metadata, the URL to play, DRM keys
 * and license settings, request headers, proxy and DNS-over-HTTPS overrides, subtitles and
 * playback flags.
 */
package com.alsario.phone.domain.model

/**
 * As a data class it compares by value and supports copy; defaulted fields may be omitted, and
 * subtitleTracks defaults to an empty list rather than null.
 */
data class ContentStream(
    val id: String,
    val categoryId: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val streamUrl: String,
    val tmdbId: String?,
    val year: Int?,
    val channelNumber: Int?,
    val channelCategory: String? = null,
    val createdAt: String,
    val drmKeys: String?,
    val drmKeysExo: String?,
    val drmType: String? = null,
    val licenseServerUrl: String? = null,
    val drmHeaders: Map<String, String>? = null,
    // Stream headers
    val origin: String? = null,
    val userAgent: String? = null,
    val referer: String? = null,
    val customHeaders: String? = null,
    // Proxy settings
    val proxyUrl: String? = null,
    // DNS settings (DNS-over-HTTPS resolver URL)
    val dohUrl: String? = null,
    // Subtitles
    val subtitleUrl: String? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val requiresAuth: Boolean = false,
    val isInternalStream: Boolean = false,
    val isRadio: Boolean = false,
    val isEmbed: Boolean = false,
    val maxVideoHeight: Int? = null
)
