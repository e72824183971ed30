/*
 * Gson-mapped page of a content listing (category content or search): the items of this page, the
 * page number and size, the total item count and whether more pages follow.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * total counts items, not pages; a missing content list is read as empty by the mapper.
 */
data class ContentResponseDto(
    @SerializedName("content") val content: List<CategoryContentItemDto>? = null,
    @SerializedName("page") val page: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("has_more") val hasMore: Boolean = false,
)
