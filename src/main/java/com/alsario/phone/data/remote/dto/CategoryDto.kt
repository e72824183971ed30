/*
 * Gson model of a category; CategoryContentItemDto maps its categoryType to a content type, and
 * isAdult defaults to false.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("category_type") val categoryType: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("system_key") val systemKey: String? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("is_adult") val isAdult: Boolean = false,
)
