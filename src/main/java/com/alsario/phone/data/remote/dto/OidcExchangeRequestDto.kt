/*
 * Gson request body that trades a one-time OIDC authorization code for a session, naming this
 * device, the redirect URI the code was issued for, the client type, the PKCE code verifier and,
 * when asked, a TOTP code.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class OidcExchangeRequestDto(
    @SerializedName("code") val code: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("redirect_uri") val redirectUri: String,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("client_type") val clientType: String? = null,
    @SerializedName("totp_code") val totpCode: String? = null,
    @SerializedName("code_verifier") val codeVerifier: String? = null,
)
