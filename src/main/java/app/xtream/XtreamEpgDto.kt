/*
 * A panel's EPG answer (get_short_epg, get_simple_data_table): the listings of one live stream.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamEpgDto(
    @SerializedName("epg_listings") val epgListings: List<Listing>? = null,
) {
    /** One programme; start and end are date-time texts, the timestamps epoch seconds. */
    data class Listing(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("start") val start: String? = null,
        @SerializedName("end") val end: String? = null,
        @SerializedName("start_timestamp") val startTimestamp: String? = null,
        @SerializedName("stop_timestamp") val stopTimestamp: String? = null,
    )
}
