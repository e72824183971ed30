/*
 * Gson maps the single session_token JSON key onto this wrapper.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SecureSessionTokenDto(
    @SerializedName("session_token") val sessionToken: String,
)
