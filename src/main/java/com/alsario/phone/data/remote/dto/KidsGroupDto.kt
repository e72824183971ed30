/*
 * Describes a kids group: a string id plus an optional item list that defaults to null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class KidsGroupDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("items")
    val items: List<CategoryContentItemDto>? = null
)
