/*
 * Gson turns a search reply into a success flag, the matched items, paging data and optional
 * suggestions.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only suggestions is nullable, so callers must handle it being absent.
 */
data class SearchResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("results") val results: List<ContentItemDto>,
    @SerializedName("pagination") val pagination: PaginationDto,
    @SerializedName("suggestions") val suggestions: List<String>?
)
