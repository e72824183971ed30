/*
 * Carries the result of linking a TV: a required success flag plus an optional message and linked
 * device, both null by default.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LinkTvDeviceResponseDto(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("device")
    val device: LinkedTvDeviceDto? = null
)
