/*
 * Gson request body sending Long ids under "media_content_ids"; Gson writes the list in its given
 * order.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ReorderListChannelsRequestDto(
    @SerializedName("media_content_ids") val mediaContentIds: List<Long>,
)
