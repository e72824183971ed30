/*
 * Request body that carries only the email address for a forgot-password call.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequestDto(
    @SerializedName("email") val email: String
)
