/*
 * Gson model of one filter choice, with a key, display name and item count, all optional.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CategoryFilterOptionDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("count") val count: Int? = null,
)
