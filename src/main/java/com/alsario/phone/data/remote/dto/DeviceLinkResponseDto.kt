/*
 * Reply to device linking, carrying status, request token, link code and pin, plus optional device
 * details; every field is nullable, so callers must check each before use.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceLinkResponseDto(
    @SerializedName("status") val status: String?,
    @SerializedName("request_token") val requestToken: String?,
    @SerializedName("link_code") val linkCode: String?,
    @SerializedName("pin") val pin: String?,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("device_type") val deviceType: String? = null,
    @SerializedName("app_variant") val appVariant: String? = null
)
