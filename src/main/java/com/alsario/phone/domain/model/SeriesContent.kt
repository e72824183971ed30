/*
 * Holds a series' base record within a category; description, image, tmdbId and year may be
 * absent.
 */
package com.alsario.phone.domain.model

data class SeriesContent(
    val id: Int,
    val categoryId: Int,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val tmdbId: Int?,
    val year: Int?,
    val createdAt: String
)
