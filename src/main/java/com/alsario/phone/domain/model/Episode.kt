/*
 * Describes one episode of a season, tied to it by seasonId, with its number, title and optional
 * description and thumbnail.
 */
package com.alsario.phone.domain.model

data class Episode(
    val id: Long,
    val seasonId: Long,
    val episodeNumber: Int,
    val title: String,
    val description: String?,
    val thumbnailUrl: String?,
    val createdAt: String
)
