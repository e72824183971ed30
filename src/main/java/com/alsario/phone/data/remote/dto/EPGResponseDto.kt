/*
 * Gson target for the programme guide of a set of channels in a time range: one entry per channel
 * with its programmes, read by ContentRepositoryImpl into EPGData.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class EPGResponseDto(
    @SerializedName("channels") val channels: List<ChannelEpgDto>? = null,
) {
    /** The programmes of one channel. */
    data class ChannelEpgDto(
        @SerializedName("channel_id") val channelId: String,
        @SerializedName("programs") val programs: List<ProgramDto>? = null,
    )

    /** One programme; start and end are ISO date-times. */
    data class ProgramDto(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String? = null,
        @SerializedName("start_time") val startTime: String,
        @SerializedName("end_time") val endTime: String,
        @SerializedName("category") val category: String? = null,
        @SerializedName("is_live") val isLive: Boolean = false,
        @SerializedName("progress") val progress: Float = 0f,
    )
}
