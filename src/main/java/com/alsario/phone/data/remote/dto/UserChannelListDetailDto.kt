/*
 * Gson-mapped detail of one user channel list, with its entries.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike UserChannelListDto, this form adds the channels list, which is nullable, beside id, name,
 * sort order and count.
 */
data class UserChannelListDetailDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("sort_order") val sortOrder: Int = 0,
    @SerializedName("channel_count") val channelCount: Long = 0L,
    @SerializedName("channels") val channels: List<UserChannelListItemDto>? = null
)
