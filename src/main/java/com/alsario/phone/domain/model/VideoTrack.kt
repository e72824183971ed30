/*
 * Holds one selectable track's renderer, group and track indices plus its format details. Display
 * text and quality flags are recomputed from width, height and bitrate on every read.
 */
package com.alsario.phone.domain.model

/**
 * Represents an available video (quality) track for selection.
 */
data class VideoTrack(
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val frameRate: Float,
    val mimeType: String,
    val label: String,
    val isSelected: Boolean = false
) {
    val resolution: String
        get() = "${width}x${height}"
    
    val bitrateMbps: Double
        get() = bitrate / 1_000_000.0
    
    val displayName: String
        get() = when {
            label.isNotBlank() -> label
            width >= 3840 && height >= 2160 -> "4K UHD"
            width >= 1920 && height >= 1080 -> "1080p FHD"
            width >= 1280 && height >= 720 -> "720p HD"
            width >= 854 && height >= 480 -> "480p"
            width >= 640 && height >= 360 -> "360p"
            else -> resolution
        }
    
    val isHighQuality: Boolean
        get() = width >= 1280 && height >= 720
    
    val isUltraHighQuality: Boolean
        get() = width >= 1920 && height >= 1080
}
