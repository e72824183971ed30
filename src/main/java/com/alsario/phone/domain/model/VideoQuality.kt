/*
 * Five fixed levels, with AUTO first, so ordinal order runs from AUTO through ULTRA.
 */
package com.alsario.phone.domain.model

/**
 * Preset quality levels for video streams selection.
 */
enum class VideoQuality {
    AUTO,
    LOW,
    MEDIUM,
    HIGH,
    ULTRA
}
