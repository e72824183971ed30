/*
 * Gson request body sending a list of Long ids under the "list_ids" key.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ReorderChannelListsRequestDto(
    @SerializedName("list_ids") val listIds: List<Long>,
)
