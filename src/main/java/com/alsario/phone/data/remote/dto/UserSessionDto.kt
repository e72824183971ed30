/*
 * Describes one device session parsed by Gson, identified by a required device id.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, isStreaming and isCurrent default to false and the other optional fields
 * default to null.
 */
data class UserSessionDto(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("device_type") val deviceType: String? = null,
    @SerializedName("last_active") val lastActive: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_streaming") val isStreaming: Boolean = false,
    @SerializedName("is_current") val isCurrent: Boolean = false
)
