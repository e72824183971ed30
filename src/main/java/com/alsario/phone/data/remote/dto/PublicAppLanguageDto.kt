/*
 * Gson maps the JSON keys code, label and sort_order into one app language entry.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PublicAppLanguageDto(
    @SerializedName("code") val code: String,
    @SerializedName("label") val label: String,
    @SerializedName("sort_order") val sortOrder: Int,
)
