package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

// ============= Device Registration Request =============

/**
 * Request to register a device with the backend.
 */
data class DeviceRegistrationRequestDto(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("mac_address")
    val macAddress: String? = null,
    @SerializedName("install_id")
    val installId: String? = null,
)
