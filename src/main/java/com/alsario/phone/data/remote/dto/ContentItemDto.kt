/*
 * Holds one content entry as Gson parses it from a JSON response, with each property bound to its
 * snake_case key through @SerializedName so the Kotlin names can differ from the wire names. One
 * shape covers on-demand titles, live channels and radio, so the fields specific to each kind are
 * nullable. Several values, such as drm_keys, custom_headers, created_at and offline_until, stay
 * as raw strings for other code to interpret.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Properties without defaults must be passed when the class is built in Kotlin. The defaults given
 * are false or null, the same values Gson leaves in Boolean or object fields whose keys are
 * missing.
 */
data class ContentItemDto(
    @SerializedName("id") val id: Long,
    @SerializedName("premium_locked") val premiumLocked: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("backdrop_url") val backdropUrl: String?,
    @SerializedName("stream_url") val streamUrl: String?,
    @SerializedName("tmdb_id") val tmdbId: Long?,
    @SerializedName("year") val year: Int?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("rating") val rating: Float? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("channel_number") val channelNumber: Int? = null,
    @SerializedName("channel_category") val channelCategory: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("is_live") val isLive: Boolean? = null,
    @SerializedName("drm_keys") val drmKeys: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("delivery_format") val deliveryFormat: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("custom_headers") val customHeaders: String? = null,
    @SerializedName("proxy_url") val proxyUrl: String? = null,
    @SerializedName("doh_url") val dohUrl: String? = null,
    @SerializedName("catchup_days") val catchupDays: Int? = null,
    @SerializedName("is_radio") val isRadio: Boolean? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("embed") val embed: Boolean = false,
    @SerializedName("is_offline") val isOffline: Boolean? = null,
    @SerializedName("offline_message") val offlineMessage: String? = null,
    @SerializedName("offline_until") val offlineUntil: String? = null
)
