/*
 * Gson writes this request with snake_case keys; under default Gson settings, a null mac_address
 * or link_code is left out.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SelfRemoveDeviceRequestDto(
    @SerializedName("internal_device_id") val internalDeviceId: String,
    @SerializedName("mac_address") val macAddress: String? = null,
    @SerializedName("pin") val pin: String,
    @SerializedName("link_code") val linkCode: String? = null,
)
