/*
 * Body for regenerating a device link: requestToken is required, while link code and pin are
 * optional.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceLinkRegenerateRequestDto(
    @SerializedName("request_token") val requestToken: String,
    @SerializedName("link_code") val linkCode: String? = null,
    @SerializedName("pin") val pin: String? = null
)
