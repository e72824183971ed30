package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Response from checking link status
 */
data class DeviceLinkStatusResponseDto(
    @SerializedName("status")
    val status: String?,
    @SerializedName("request_token")
    val requestToken: String?,
    @SerializedName("link_code")
    val linkCode: String?,
    @SerializedName("pin")
    val pin: String?,
    @SerializedName("session")
    val session: LoginResponseDto? = null,
    @SerializedName("delivery_ack_token")
    val deliveryAckToken: String? = null,
    @SerializedName("days_remaining")
    val daysRemaining: Long? = null,
    @SerializedName("is_trial")
    val isTrial: Boolean? = null,
)
