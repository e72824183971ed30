package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for watch history
 */
data class WatchHistoryResponseDto(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("history")
    val history: List<WatchHistoryItemDto>,

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("page")
    val page: Int? = null,

    @SerializedName("limit")
    val limit: Int? = null,

    @SerializedName("total_pages")
    val totalPages: Int? = null
)
