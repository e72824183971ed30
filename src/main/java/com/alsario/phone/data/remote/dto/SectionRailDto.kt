/*
 * Gson reads one rail of category items inside a section response.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id has no default; kind, title, genre and items default to null.
 */
data class SectionRailDto(
    @SerializedName("id") val id: String,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("items") val items: List<CategoryContentItemDto>? = null
)
