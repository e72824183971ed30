/*
 * Gson model of the sessions reply: a success flag, the session list and the current device id,
 * each defaulted when absent.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UserSessionsResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("sessions") val sessions: List<UserSessionDto> = emptyList(),
    @SerializedName("current_device_id") val currentDeviceId: String? = null,
)
