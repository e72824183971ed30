/*
 * Gson model of one featured channel entry, where sortOrder is a non-null Int and the image URL
 * and channel number may be null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FeaturedChannelDto(
    @SerializedName("id") val id: Long,
    @SerializedName("media_content_id") val mediaContentId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("channel_number") val channelNumber: Long?,
    @SerializedName("sort_order") val sortOrder: Int
)
