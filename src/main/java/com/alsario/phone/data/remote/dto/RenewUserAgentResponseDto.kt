/*
 * Response holding a success flag and a user_agent string that may be null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RenewUserAgentResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("user_agent") val userAgent: String?,
)
