/*
 * Request body for registering a push token, where token and platform are required and deviceId
 * and appVersion default to null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RegisterPushTokenRequestDto(
    @SerializedName("token") val token: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
)
