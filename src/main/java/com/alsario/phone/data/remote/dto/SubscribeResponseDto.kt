/*
 * Gson-mapped reply to a subscribe request; every field is nullable, so absent JSON keys arrive as
 * null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SubscribeResponseDto(
    @SerializedName("url") val url: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("payment_provider") val paymentProvider: String?
)
