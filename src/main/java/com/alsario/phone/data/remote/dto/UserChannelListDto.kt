/*
 * Summary of a user channel list without its entries: id, name, sort position and channel count.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UserChannelListDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("sort_order") val sortOrder: Int = 0,
    @SerializedName("channel_count") val channelCount: Long = 0L
)
