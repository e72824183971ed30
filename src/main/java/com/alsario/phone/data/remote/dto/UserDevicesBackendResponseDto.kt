/*
 * Gson-mapped backend reply carrying the user's devices as DeviceDto items.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UserDevicesBackendResponseDto(
    @SerializedName("devices") val devices: List<DeviceDto>
)
