/*
 * Forms the body for linking a TV: linkCode and pin are required strings, while deviceName is
 * optional and null by default.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LinkTvDeviceRequestDto(
    @SerializedName("link_code")
    val linkCode: String,
    @SerializedName("pin")
    val pin: String,
    @SerializedName("device_name")
    val deviceName: String? = null
)
