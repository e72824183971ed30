/*
 * Gson reply to a password, OIDC or device-link sign-in: the token pair and its lifetime, the
 * signed-in user, whether this device is registered, an optional device-limit notice, an optional
 * user agent to use from now on and a message. Every field may be missing, so all are nullable.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * deviceLimit stays raw JSON because the server may send an object with a message or another
 * value; the caller reads the message out of it.
 */
data class LoginResponseDto(
    @SerializedName("token") val token: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("user") val user: UserDto? = null,
    @SerializedName("device_registered") val deviceRegistered: Boolean? = null,
    @SerializedName("device_limit") val deviceLimit: JsonElement? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("message") val message: String? = null,
) {
    /**
     * The signed-in user as the login reply carries it. The account's active flag arrives under
     * active; each XUI field reads its snake_case key or its camelCase alternate, as in
     * UserProfileDto.
     */
    data class UserDto(
        @SerializedName("id") val id: Int,
        @SerializedName("username") val username: String,
        @SerializedName("email") val email: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("active") val isActive: Boolean,
        @SerializedName("max_devices") val maxDevices: Int,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("last_login_at") val lastLoginAt: String? = null,
        @SerializedName("content_source") val contentSource: String? = null,
        @SerializedName(value = "xui_url", alternate = ["xuiUrl"]) val xuiUrl: String? = null,
        @SerializedName("xui") val xui: XuiConfigDto? = null,
        @SerializedName(value = "xui_base_url", alternate = ["xuiBaseUrl"])
        val xuiBaseUrl: String? = null,
        @SerializedName(value = "xui_username", alternate = ["xuiUsername"])
        val xuiUsername: String? = null,
        @SerializedName(value = "xui_password", alternate = ["xuiPassword"])
        val xuiPassword: String? = null,
        @SerializedName(value = "xui_output", alternate = ["xuiOutput"])
        val xuiOutput: String? = null,
    )
}
