package com.alsario.phone.domain.model

/** Runtime description of what to play. */
data class PlaybackSessionInfo(
    val sessionId: String,
    val kind: String,
    val contentId: String,
    val episodeId: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val title: String,
    val seriesTitle: String?,
    val imageUrl: String?,
    val streamUrl: String,
    val alternateStreamUrls: List<String>,
    val subtitleTracks: List<SubtitleTrack>,
    val drmType: String?,
    val drmKeys: String?,
    val drmKeysExo: String?,
    val licenseServerUrl: String?,
    val drmHeaders: Map<String, String>?,
    val origin: String?,
    val userAgent: String?,
    val referer: String?,
    val customHeaders: String?,
    val proxyUrl: String?,
    val dohUrl: String?,
    val requiresAuth: Boolean,
    val isInternalStream: Boolean,
    val resumePositionSeconds: Long?,
    val durationSeconds: Long?,
    val heartbeatIntervalSeconds: Long,
    /** True when the stream is an embed page. */
    val isEmbed: Boolean = false,
    /** Maximum video height, if known. */
    val maxVideoHeight: Int? = null,
)
