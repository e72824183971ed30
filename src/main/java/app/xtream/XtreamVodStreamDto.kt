/*
 * One movie of a panel's get_vod_streams list.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamVodStreamDto(
    @SerializedName("stream_id") val streamId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("rating") val rating: String? = null,
    /** The file container ("mp4", "mkv"), used as the stream URL's extension. */
    @SerializedName("container_extension") val containerExtension: String? = null,
    /** When the movie was added, as epoch seconds in text. */
    @SerializedName("added") val added: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
)
