/*
 * Gson maps the JSON field theme_key into this single-string profile theme response.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ProfileThemeResponseDto(
    @SerializedName("theme_key") val themeKey: String,
)
