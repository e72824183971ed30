/*
 * Gson request body for password sign-in: the login (email or username), the password and this
 * device's id, plus an optional device name.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A null deviceName is left out of the JSON by Gson, so the server falls back to its own name.
 */
data class LoginRequestDto(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_name") val deviceName: String? = null,
)
