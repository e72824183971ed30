/*
 * Wraps a continue-watching reply: a success flag plus the list of entries.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ContinueWatchingResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("items") val items: List<ContinueWatchingItemDto>
)
