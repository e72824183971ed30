/*
 * Body for regenerating a device link: requestToken is required, while link code, pin and the
 * internal device id (the setup id) are optional.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceLinkRegenerateRequestDto(
    @SerializedName("request_token") val requestToken: String,
    @SerializedName("link_code") val linkCode: String? = null,
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("internal_device_id") val internalDeviceId: String? = null
)
