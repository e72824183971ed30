/*
 * A panel's get_vod_info answer: the movie's descriptive info and its stream record.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the two groups from the "info" and "movie_data" objects of the answer, and because
 * every field defaults to null, any key the panel leaves out stays null instead of failing the
 * parse. The release date is read under any of three spellings. The stream record's streamId and
 * containerExtension match the inputs of XtreamUrlBuilder.movieStreamUrl, which uses "mp4" when
 * the extension is null or blank.
 */
data class XtreamVodInfoDto(
    @SerializedName("info") val info: Info? = null,
    @SerializedName("movie_data") val movieData: MovieData? = null,
) {
    /** Descriptive fields, mostly taken by the panel from TMDB. */
    data class Info(
        @SerializedName("name") val name: String? = null,
        @SerializedName("plot") val plot: String? = null,
        @SerializedName("movie_image") val movieImage: String? = null,
        @SerializedName("cover_big") val coverBig: String? = null,
        @SerializedName("duration_secs") val durationSecs: Long? = null,
        @SerializedName("releasedate", alternate = ["releaseDate", "release_date"]) val releaseDate: String? = null,
        @SerializedName("rating") val rating: String? = null,
        @SerializedName("genre") val genre: String? = null,
        @SerializedName("director") val director: String? = null,
    )

    /** The stream record, as in get_vod_streams. */
    data class MovieData(
        @SerializedName("stream_id") val streamId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("stream_icon") val streamIcon: String? = null,
        @SerializedName("year") val year: String? = null,
        @SerializedName("rating") val rating: String? = null,
        @SerializedName("container_extension") val containerExtension: String? = null,
        @SerializedName("added") val added: String? = null,
    )
}
