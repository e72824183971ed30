/*
 * Device list reply that, unlike UserDevicesBackendResponseDto, also carries an optional
 * max_devices limit.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UserDevicesResponseDto(
    @SerializedName("devices") val devices: List<DeviceDto> = emptyList(),
    @SerializedName("max_devices") val maxDevices: Int? = null
)
