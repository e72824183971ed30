/*
 * Gson-mapped cast member of a content item: the person's name, the character played and a
 * portrait image that may be a server-relative path.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * character and imageUrl may be missing; the content mapper makes imageUrl absolute.
 */
data class CastMemberDto(
    @SerializedName("name") val name: String,
    @SerializedName("character") val character: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
)
