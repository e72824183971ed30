/*
 * One series of a panel's get_series list.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamSeriesDto(
    @SerializedName("series_id") val seriesId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("releaseDate", alternate = ["release_date", "releasedate"]) val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    /** Genres as one text, separated by commas, slashes or bars. */
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("last_modified") val lastModified: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
)
