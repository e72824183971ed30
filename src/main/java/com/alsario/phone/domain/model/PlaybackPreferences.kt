/*
 * Holds optional playback settings, each defaulting to null when not supplied.
 */
package com.alsario.phone.domain.model

data class PlaybackPreferences(
    val autoplay: Boolean? = null,
    val subtitlesEnabled: Boolean? = null,
    val quality: String? = null,
)
