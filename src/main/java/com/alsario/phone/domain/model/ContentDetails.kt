/*
 * Carries one title's metadata together with what playback and purchase logic needs: stream
 * request headers, subtitles, offers and access flags.
 */
package com.alsario.phone.domain.model

/**
 * Fields without defaults must always be supplied; the later defaulted fields may be omitted,
 * leaving empty lists, null strings and false flags.
 */
data class ContentDetails(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val duration: Long?,
    val year: Int?,
    val rating: Float?,
    val genres: List<String>,
    val type: ContentType,
    val originalType: String?,
    val streamUrl: String?,
    val cast: List<CastMember>?,
    val director: String?,
    val trailer: String?,
    val episodes: List<Episode>?,
    val seasons: List<Season>?,
    val relatedContent: List<ContentItem>?,
    val createdAt: String,
    val updatedAt: String,
    val origin: String? = null,
    val userAgent: String? = null,
    val referer: String? = null,
    val customHeaders: String? = null,
    val subtitleUrl: String? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val isPremiumLocked: Boolean = false,
    val isFree: Boolean = false,
    val offers: List<ContentOffer> = emptyList(),
    val ppvOnly: Boolean = false,
    val purchased: Boolean = false,
    val rentalExpiresAt: String? = null
) {
    /**
     * Checks originalType, not type, ignoring case, so "DRAMA" gives true; a null originalType
     * gives false.
     */
    val isDrama: Boolean
        get() = originalType.equals("drama", ignoreCase = true)
}
