/*
 * Gson request body that picks a profile's theme by its key.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SetProfileThemeRequestDto(
    @SerializedName("theme_key") val themeKey: String,
)
