/*
 * Gson request body that sets a profile's adult PIN: the new PIN and, when one is already set,
 * the current PIN as confirmation.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SetAdultPinRequestDto(
    @SerializedName("pin") val pin: String,
    @SerializedName("current_pin") val currentPin: String? = null,
)
