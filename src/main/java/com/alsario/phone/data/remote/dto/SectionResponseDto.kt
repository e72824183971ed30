/*
 * Gson reads a section's hero items and rails, and every field defaults to null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SectionResponseDto(
    @SerializedName("section") val section: String? = null,
    @SerializedName("hero") val hero: List<CategoryContentItemDto>? = null,
    @SerializedName("rails") val rails: List<SectionRailDto>? = null
)
