/*
 * Immutable stream description; bitrate and resolution default to null when omitted.
 */
package com.alsario.phone.domain.model

data class StreamInfo(
    val url: String,
    val quality: VideoQuality,
    val format: StreamFormat,
    val bitrate: Int? = null,
    val resolution: String? = null
)
