/*
 * Holds one season's metadata, tied to its series by seriesId and seasonNumber; descriptive and
 * image fields may be null.
 */
package com.alsario.phone.domain.model

data class SeasonDetails(
    val id: String,
    val seriesId: String,
    val seasonNumber: Int,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val totalEpisodes: Int,
    val tmdbId: Long?,
    val airDate: String?,
    val createdAt: String
)
