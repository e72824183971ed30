/*
 * Gson request body that sends the entered profile PIN under the key pin.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VerifyProfilePinRequestDto(
    @SerializedName("pin") val pin: String,
)
