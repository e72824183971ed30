/*
 * Gson reply describing a stream a Cast receiver can play: its URL, MIME type, stream type (LIVE
 * or not) and the title, subtitle and image to show. Every field may be missing; the mapper
 * supplies defaults.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CastPlaybackDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("stream_type") val streamType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
)
