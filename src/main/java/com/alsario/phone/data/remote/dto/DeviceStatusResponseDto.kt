/*
 * Maps the JSON body of a device status reply for Gson, accepting device counts either nested
 * under "data" or as top-level fields.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field except success is nullable, so a reply in either shape still parses.
 */
data class DeviceStatusResponseDto(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: DeviceStatusDataDto? = null,
    // Also support flat structure
    @SerializedName("current_devices")
    val currentDevices: Int? = null,
    @SerializedName("max_devices")
    val maxDevices: Int? = null,
    @SerializedName("has_space")
    val hasSpace: Boolean? = null,
    @SerializedName("devices")
    val devices: List<DeviceDto>? = null,
)
