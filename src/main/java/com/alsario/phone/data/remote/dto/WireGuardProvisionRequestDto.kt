/*
 * Gson request body with an optional public key and session token, sent as snake_case JSON fields.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WireGuardProvisionRequestDto(
    @SerializedName("public_key")
    val publicKey: String? = null,
    @SerializedName("session_token")
    val sessionToken: String? = null,
)
