/*
 * Gson reply to an adult PIN check: whether it unlocked and the retry wait in seconds.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VerifyAdultPinResponseDto(
    @SerializedName("unlocked") val unlocked: Boolean = false,
    @SerializedName("retry_after_seconds") val retryAfterSeconds: Int = 0,
)
