/*
 * Request body naming the content, an optional episode and a language for starting playback; any
 * field left unset stays null.
 */
package app.playback

import com.google.gson.annotations.SerializedName

data class StartPlaybackRequest(
    @SerializedName("content_id") val contentId: Long? = null,
    @SerializedName("episode_id") val episodeId: Long? = null,
    @SerializedName("lang") val lang: String? = null
)
