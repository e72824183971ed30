/*
 * Maps one JSON favorites entry: its content id, optional nested content and added-time string.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FavoriteItemDto(
    @SerializedName("content_id") val contentId: String,
    @SerializedName("content") val content: ContentItemDto?,
    @SerializedName("added_at") val addedAt: String?
)
