/*
 * Body that asks to link a device: four required strings describe the device and app variant,
 * while linkCode, pin, the device id and the hardware fingerprint default to null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceLinkRequestDto(
    @SerializedName("internal_device_id") val internalDeviceId: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("app_variant") val appVariant: String,
    @SerializedName("link_code") val linkCode: String? = null,
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("hardware_fingerprint") val hardwareFingerprint: String? = null
)
