/*
 * Holds one home section entry parsed from JSON; categoryId is nullable, so a section may carry no
 * category.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class HomeSectionPayloadDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("kind")
    val kind: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("category_id")
    val categoryId: Long?
)
