/*
 * Gson model of one channel search result, which carries two nullable name fields (title and name)
 * and three nullable image URL fields (poster, image and logo).
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The id is required, while the premium and free flags read as false whenever their keys are
 * absent.
 */
data class SearchChannelDto(
    @SerializedName("id") val id: Long,
    @SerializedName("premium_locked") val premiumLocked: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("poster_url") val posterUrl: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("channel_category") val channelCategory: String? = null,
)
