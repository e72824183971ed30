/*
 * Gson-mapped news article as the home screen and the news list receive it: id, category, title,
 * optional body, publish time and image, and whether the user has read it.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * isRead is null when the server does not track reads for the user; the mapper then counts the
 * article as read.
 */
data class ClientNewsItemDto(
    @SerializedName("id") val id: Long,
    @SerializedName("category") val category: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("is_read") val isRead: Boolean? = null,
)
