package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Response from device registration
 */
data class DeviceRegistrationResponseDto(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Long? = null,
)
