package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * One active streaming connection: the holder's lease id, a label, platform, location,
 * when it started, whether it's THIS connection, and the title it's streaming.
 */
data class PlaybackConnectionDto(
    @SerializedName("lease_id")      val leaseId: Long? = null,
    @SerializedName("label")         val label: String? = null,
    @SerializedName("platform")      val platform: String? = null,
    @SerializedName("country")       val country: String? = null,
    @SerializedName("since")         val since: String? = null,
    @SerializedName("current")       val current: Boolean = false,
    @SerializedName("content_title") val contentTitle: String? = null,
)
