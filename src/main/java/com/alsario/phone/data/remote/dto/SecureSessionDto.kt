/*
 * Gson maps a secure session response from snake_case JSON keys onto these four non-null Kotlin
 * properties.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SecureSessionDto(
    @SerializedName("session_token") val sessionToken: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("heartbeat_interval_seconds") val heartbeatIntervalSeconds: Long,
    @SerializedName("grace_seconds") val graceSeconds: Long,
)
