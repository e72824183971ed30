/*
 * A panel's get_series_info answer: the series' info and its episodes keyed by season number.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamSeriesInfoDto(
    @SerializedName("info") val info: Info? = null,
    /** Season number (as text) to that season's episodes. */
    @SerializedName("episodes") val episodes: Map<String, List<XtreamEpisodeDto>>? = null,
) {
    /** Descriptive fields of the series. */
    data class Info(
        @SerializedName("name") val name: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("plot") val plot: String? = null,
        @SerializedName("category_id") val categoryId: String? = null,
        @SerializedName("releaseDate", alternate = ["release_date", "releasedate"]) val releaseDate: String? = null,
        @SerializedName("last_modified") val lastModified: String? = null,
    )
}
