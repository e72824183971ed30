/*
 * Describes one theme read from JSON: its id, key and label, the minimum tier it needs, whether it
 * is enabled and its sort position.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AppThemeDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("key")
    val key: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("min_tier")
    val minTier: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("sort_order")
    val sortOrder: Int
)
