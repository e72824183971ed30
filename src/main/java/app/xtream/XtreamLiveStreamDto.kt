/*
 * One live channel of a panel's get_live_streams list.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamLiveStreamDto(
    @SerializedName("stream_id") val streamId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    /** When the channel was added, as epoch seconds in text. */
    @SerializedName("added") val added: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
)
