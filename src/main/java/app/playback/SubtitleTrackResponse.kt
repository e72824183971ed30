/*
 * One subtitle track from the server: id, language, label, file URL and source. The text fields
 * default to null and the id to 0.
 */
package app.playback

import com.google.gson.annotations.SerializedName

data class SubtitleTrackResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("language") val language: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("source") val source: String? = null
)
