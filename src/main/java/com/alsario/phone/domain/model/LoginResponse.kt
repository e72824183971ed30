/*
 * Login result: the user, access and refresh tokens, token lifetime, and device-registration
 * outcome.
 */
package com.alsario.phone.domain.model

data class LoginResponse(
    val user: User,
    val token: String,
    val refreshToken: String,
    val expiresIn: Long,
    val deviceRegistered: Boolean = false,
    val deviceLimitMessage: String? = null
)
