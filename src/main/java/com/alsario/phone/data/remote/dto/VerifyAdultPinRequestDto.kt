/*
 * Gson request body that sends the entered PIN under the key pin.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VerifyAdultPinRequestDto(
    @SerializedName("pin") val pin: String,
)
