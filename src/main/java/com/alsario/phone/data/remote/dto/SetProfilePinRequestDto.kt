/*
 * Gson request body that sets a profile PIN: the new PIN and, when one is already set, the
 * current PIN as confirmation.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SetProfilePinRequestDto(
    @SerializedName("pin") val pin: String,
    @SerializedName("current_pin") val currentPin: String? = null,
)
