/*
 * Gson request body carrying a channel list's name, used both to create a list and to rename one.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ChannelListNameRequestDto(
    @SerializedName("name") val name: String,
)
