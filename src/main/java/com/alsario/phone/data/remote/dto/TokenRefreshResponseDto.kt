/*
 * Gson-mapped token refresh reply that accepts snake_case and camelCase key variants and exposes
 * getters with fallbacks.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TokenRefreshResponseDto(
    @SerializedName(value = "token", alternate = ["access_token", "accessToken"])
    val token: String?,
    @SerializedName(value = "refresh_token", alternate = ["refreshToken"])
    val refreshToken: String? = null,
    @SerializedName(value = "expires_in", alternate = ["expiresIn"])
    private val responseExpiresIn: Long? = null
) {
    fun getAccessToken(): String? = token
    /**
     * Falls back to 86400 when no expiry key arrives.
     */
    fun getExpiresIn(): Long = responseExpiresIn ?: 86400L
    /**
     * Success depends only on the access token; a refresh token alone counts as failure.
     */
    fun getSuccess(): Boolean = !token.isNullOrBlank()
}
