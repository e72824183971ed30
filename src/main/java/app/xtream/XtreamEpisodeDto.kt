/*
 * One episode of a get_series_info answer. Its id is the stream id used in /series/ URLs.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamEpisodeDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("episode_num") val episodeNum: Int? = null,
    /** The file container ("mp4", "mkv"), used as the stream URL's extension. */
    @SerializedName("container_extension") val containerExtension: String? = null,
    @SerializedName("info") val info: Info? = null,
) {
    /** Descriptive fields of the episode. */
    data class Info(
        @SerializedName("plot") val plot: String? = null,
        @SerializedName("movie_image") val movieImage: String? = null,
        @SerializedName("duration_secs") val durationSecs: Long? = null,
        @SerializedName("releasedate", alternate = ["releaseDate", "release_date"]) val releaseDate: String? = null,
    )
}
