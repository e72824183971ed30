/*
 * Request body naming the push token to unregister, sent as "token".
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UnregisterPushTokenRequestDto(
    @SerializedName("token") val token: String
)
