/*
 * Holds one device record read from JSON by Gson; each alternate key lets a field load from
 * payloads that use either spelling, such as name or device_name.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can use, leaving
 * absent keys at defaults such as false for isCurrentDevice.
 */
data class DeviceDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName(value = "device_name", alternate = ["name"]) val deviceName: String? = null,
    @SerializedName(value = "device_type", alternate = ["type"]) val deviceType: String? = null,
    @SerializedName(value = "registered_at", alternate = ["created_at"]) val registeredAt: String = "",
    @SerializedName(value = "last_used", alternate = ["last_active"]) val lastUsed: String? = null,
    @SerializedName(value = "is_current", alternate = ["is_current_device"]) val isCurrentDevice: Boolean = false,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("os_version") val osVersion: String? = null,
    @SerializedName("user_id") val userId: Int? = null
)
