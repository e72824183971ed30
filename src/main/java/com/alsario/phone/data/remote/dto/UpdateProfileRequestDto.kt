/*
 * Request body for a profile update, where email and language may each be null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequestDto(
    @SerializedName("email") val email: String?,
    @SerializedName("language") val language: String?
)
