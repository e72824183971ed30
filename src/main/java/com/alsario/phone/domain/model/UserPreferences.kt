/*
 * Defaults are language "es", autoplay on, AUTO quality and subtitles off.
 */
package com.alsario.phone.domain.model

data class UserPreferences(
    val language: String = "es",
    val autoplay: Boolean = true,
    val quality: VideoQuality = VideoQuality.AUTO,
    val subtitles: Boolean = false,
)
