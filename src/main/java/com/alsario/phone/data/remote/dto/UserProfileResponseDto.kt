/*
 * Holds a profile response parsed by Gson, where the user may arrive nested under "user" or
 * flattened at the top level, and getUserProfile turns either shape into one UserProfileDto. Every
 * field is nullable and defaults to null, so keys missing from the JSON leave their fields null
 * instead of failing the parse.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Each xui field reads both its snake_case key and its camelCase alternate, so servers using
 * either naming fill the same property.
 */
data class UserProfileResponseDto(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("user") val user: UserProfileDto? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("max_devices") val maxDevices: Int? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("device_count") val deviceCount: Int? = null,
    @SerializedName("subscribed_categories") val subscribedCategories: List<Int>? = null,
    @SerializedName("content_source") val contentSource: String? = null,
    @SerializedName(value = "xui_url", alternate = ["xuiUrl"]) val xuiUrl: String? = null,
    @SerializedName("xui") val xui: XuiConfigDto? = null,
    @SerializedName(value = "xui_base_url", alternate = ["xuiBaseUrl"]) val xuiBaseUrl: String? = null,
    @SerializedName(value = "xui_username", alternate = ["xuiUsername"]) val xuiUsername: String? = null,
    @SerializedName(value = "xui_password", alternate = ["xuiPassword"]) val xuiPassword: String? = null,
    @SerializedName(value = "xui_output", alternate = ["xuiOutput"]) val xuiOutput: String? = null
) {
    // Uses the nested "user" object when present, otherwise builds a profile from the top-level fields.
    fun getUserProfile(): UserProfileDto? {
        // A non-null nested user is returned as is, even when top-level fields are also set.
        return user ?: run {
            // Only id decides whether the flat shape counts as a profile; without it the result is
            // null.
            if (id != null) {
                // Missing values get fallbacks, so a body holding only id 5 gives role end_user,
                // maxDevices 1, active true and an empty createdAt.
                UserProfileDto(
                    id = id,
                    username = username,
                    email = email,
                    role = role ?: "end_user",
                    maxDevices = maxDevices ?: 1,
                    expiresAt = expiresAt,
                    active = active ?: true,
                    createdAt = createdAt ?: "",
                    contentSource = contentSource,
                    xuiUrl = xuiUrl,
                    xui = xui,
                    xuiBaseUrl = xuiBaseUrl,
                    xuiUsername = xuiUsername,
                    xuiPassword = xuiPassword,
                    xuiOutput = xuiOutput
                )
            } else null
        }
    }
}
