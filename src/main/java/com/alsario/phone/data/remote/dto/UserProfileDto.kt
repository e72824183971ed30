/*
 * Holds a user's account profile, decoded by Gson from a JSON response, with its role, device
 * limit, expiry, active flag and optional XUI connection settings.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Each XUI field reads either its snake_case key or its camelCase alternate, so both spellings
 * fill the same property; the nested xui object and the flat xui fields are separate properties,
 * and each is null when absent.
 */
data class UserProfileDto(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("role") val role: String,
    @SerializedName("max_devices") val maxDevices: Int,
    @SerializedName("expires_at") val expiresAt: String?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("content_source") val contentSource: String? = null,
    @SerializedName(value = "xui_url", alternate = ["xuiUrl"]) val xuiUrl: String? = null,
    @SerializedName("xui") val xui: XuiConfigDto? = null,
    @SerializedName(value = "xui_base_url", alternate = ["xuiBaseUrl"]) val xuiBaseUrl: String? = null,
    @SerializedName(value = "xui_username", alternate = ["xuiUsername"]) val xuiUsername: String? = null,
    @SerializedName(value = "xui_password", alternate = ["xuiPassword"]) val xuiPassword: String? = null,
    @SerializedName(value = "xui_output", alternate = ["xuiOutput"]) val xuiOutput: String? = null
)
