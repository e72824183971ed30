package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

// ============= Device Status Response =============

/**
 * Nested data in device status response
 */
data class DeviceStatusDataDto(
    @SerializedName("current_devices")
    val currentDevices: Int,
    @SerializedName("max_devices")
    val maxDevices: Int,
    @SerializedName("has_space")
    val hasSpace: Boolean,
    @SerializedName("devices")
    val devices: List<DeviceDto>,
)
