/*
 * Describes one season of a series, tied to it by seriesId, with its number, episode count and
 * episode list.
 */
package com.alsario.phone.domain.model

data class Season(
    val id: Long,
    val seriesId: Long,
    val seasonNumber: Int,
    val totalEpisodes: Int,
    val episodes: List<Episode>,
    val createdAt: String
)
