/*
 * Holds one page of kids-group items together with its paging fields.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class KidsGroupPageDto(
    @SerializedName("items")
    val items: List<CategoryContentItemDto>? = null,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("limit")
    val limit: Int = 30,
    @SerializedName("has_more")
    val hasMore: Boolean = false
)
