/*
 * Pairs a success flag with a progress record that may be null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WatchProgressResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("progress") val progress: WatchProgressDto?
)
