/*
 * Gson request body pairing a content id with a position and a duration, both in whole seconds;
 * the content type and episode id are optional and default to null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SaveWatchProgressRequestDto(
    @SerializedName("contentId") val contentId: Long,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("episodeId") val episodeId: Long? = null,
    @SerializedName("positionSeconds") val positionSeconds: Long,
    @SerializedName("durationSeconds") val durationSeconds: Long,
)
