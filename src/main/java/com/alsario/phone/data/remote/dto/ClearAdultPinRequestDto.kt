/*
 * Gson request body that removes a profile's adult PIN, confirmed with the current PIN when one
 * is given.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ClearAdultPinRequestDto(
    @SerializedName("current_pin") val currentPin: String? = null,
)
