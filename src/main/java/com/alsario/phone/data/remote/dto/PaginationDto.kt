/*
 * Gson-mapped paging block of a search reply: the page number and size, the total item count and
 * whether more pages follow, with the same fields as a content listing page.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * total counts items, not pages.
 */
data class PaginationDto(
    @SerializedName("page") val page: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("has_more") val hasMore: Boolean = false,
)
