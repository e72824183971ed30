/*
 * Wraps a SeriesContent with its Season list, a separately stored season count and an optional
 * backdrop.
 */
package com.alsario.phone.domain.model

data class SeriesDetails(
    val id: Int,
    val content: SeriesContent,
    val totalSeasons: Int,
    val seasons: List<com.alsario.phone.domain.model.Season>,
    val backdropUrl: String? = null,
    val createdAt: String
)
