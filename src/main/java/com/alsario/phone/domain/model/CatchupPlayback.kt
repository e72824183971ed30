package com.alsario.phone.domain.model

/**
 * Resolved catchup playback bundle.
 */
data class CatchupPlayback(
    val url: String,
    val start: String,
    val end: String,
    val durationSeconds: Long,
    val userAgent: String? = null,
    val referer: String? = null,
    val origin: String? = null,
)
