/*
 * Gson target for the catch-up playback of one channel in a time range: the recorded stream's URL,
 * its window and the headers the player sends, read by ContentRepositoryImpl into CatchupPlayback.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CatchupResponseDto(
    @SerializedName("url") val url: String,
    @SerializedName("start") val start: String,
    @SerializedName("end") val end: String,
    @SerializedName("duration_seconds") val durationSeconds: Long = 0,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("origin") val origin: String? = null,
)
