/*
 * Holds an access token, a refresh token and their expiry value.
 */
package com.alsario.phone.domain.model

data class AuthTokens(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long
)
