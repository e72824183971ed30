package com.alsario.phone.domain.model

/**
 * Playable stream for Cast, normalized from [com.alsario.phone.data.remote.dto.CastPlaybackDto].
 */
data class CastPlayback(
    val url: String,
    val contentType: String,
    val isLive: Boolean,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
)
