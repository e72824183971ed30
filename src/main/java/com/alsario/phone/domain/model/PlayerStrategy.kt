/*
 * Enumerates the player choices that PlaybackSettings assigns to live and VOD playback.
 */
package com.alsario.phone.domain.model

enum class PlayerStrategy {
    MEDIA3,
    MEDIA3_WITH_MPV_FALLBACK,
    MPV
}
