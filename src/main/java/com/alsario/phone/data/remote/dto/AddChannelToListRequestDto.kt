/*
 * Request body that names a media content item by its id.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AddChannelToListRequestDto(
    @SerializedName("media_content_id") val mediaContentId: Long,
)
