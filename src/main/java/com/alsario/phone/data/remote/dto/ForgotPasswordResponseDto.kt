/*
 * Forgot-password reply that holds a single optional message, which may be null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponseDto(
    @SerializedName("message") val message: String? = null
)
