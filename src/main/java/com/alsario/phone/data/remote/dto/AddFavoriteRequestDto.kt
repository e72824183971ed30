/*
 * Request body that identifies content by a type and an id, both sent as strings.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AddFavoriteRequestDto(
    @SerializedName("content_type") val contentType: String,
    @SerializedName("content_id") val contentId: String,
)
