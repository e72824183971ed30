/*
 * One entry in a user channel list, keyed by media content id, with title, optional image and
 * position.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UserChannelListItemDto(
    @SerializedName("media_content_id") val mediaContentId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("sort_order") val sortOrder: Int = 0
)
