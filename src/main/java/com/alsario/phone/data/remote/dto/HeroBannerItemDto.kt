/*
 * Gson model of one hero banner, with identity, kind, display text and image, plus optional
 * destination fields.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only the destination_type, destination_id and destination_url parameters have null defaults, so
 * the others must be passed.
 */
data class HeroBannerItemDto(
    @SerializedName("id") val id: String,
    @SerializedName("kind") val kind: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("destination_type") val destinationType: String? = null,
    @SerializedName("destination_id") val destinationId: Long? = null,
    @SerializedName("destination_url") val destinationUrl: String? = null
)
