/*
 * Holds a category's collection and genre filter choices; either list may be null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CategoryFiltersDto(
    @SerializedName("collections") val collections: List<CategoryFilterOptionDto>? = null,
    @SerializedName("genres") val genres: List<CategoryFilterOptionDto>? = null,
)
