/*
 * Gson reply to a profile PIN check: whether it unlocked and the retry wait in seconds.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VerifyProfilePinResponseDto(
    @SerializedName("unlocked") val unlocked: Boolean = false,
    @SerializedName("retry_after_seconds") val retryAfterSeconds: Int = 0,
)
