/*
 * Holds the detail payload for one content item as Gson maps it from JSON, covering display
 * metadata, playback inputs (stream URL, delivery format, origin, user agent, referer, custom
 * headers, subtitles), series structure (episodes, seasons), related items and access state
 * (premium lock, free, PPV-only, purchased, rental expiry). Gson matches each property to the JSON
 * key in its annotation, not to the Kotlin name.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * JSON keys mix snake_case and camelCase ("relatedContent", "updatedAt"), so a rename must copy
 * the server's key exactly. Every declared default is false or null, which equals what Gson's
 * reflective filling leaves when a key is absent.
 */
data class ContentDetailsDto(
    @SerializedName("id") val id: Long,
    @SerializedName("premium_locked") val premiumLocked: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("backdrop_url") val backdropUrl: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("year") val year: Int?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("genres") val genres: List<String>? = null,
    @SerializedName("content_type") val type: String?,
    @SerializedName("delivery_format") val deliveryFormat: String? = null,
    @SerializedName("stream_url") val streamUrl: String?,
    @SerializedName("cast") val cast: List<CastMemberDto>? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("trailer") val trailer: String? = null,
    @SerializedName("episodes") val episodes: List<EpisodeDto>? = null,
    @SerializedName("seasons") val seasons: List<SeasonDto>? = null,
    @SerializedName("relatedContent") val relatedContent: List<ContentItemDto>? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("custom_headers") val customHeaders: String? = null,
    @SerializedName("subtitle_url") val subtitleUrl: String? = null,
    // Subtitle tracks
    @SerializedName("subtitles") val subtitles: List<SubtitleTrackDto>? = null,
    // Content offers
    @SerializedName("offers") val offers: List<ContentOfferDto>? = null,
    // Whether content is PPV-only
    @SerializedName("ppv_only") val ppvOnly: Boolean = false,
    // Whether user has purchased this content
    @SerializedName("purchased") val purchased: Boolean = false,
    // When the user's rental expires
    @SerializedName("rental_expires_at") val rentalExpiresAt: String? = null
)
