/*
 * Holds playback preferences whose nullable fields can be absent; its JSON keys are camelCase, not
 * snake_case.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PlaybackPrefsDto(
    @SerializedName("autoplay")         val autoplay: Boolean? = null,
    @SerializedName("subtitlesEnabled") val subtitlesEnabled: Boolean? = null,
    @SerializedName("quality")          val quality: String? = null,
)
