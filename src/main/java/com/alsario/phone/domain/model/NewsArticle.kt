/*
 * News item with optional body, date and image; it counts as read unless marked otherwise.
 */
package com.alsario.phone.domain.model

data class NewsArticle(
    val id: Long,
    val category: String,
    val title: String,
    val body: String?,
    val publishedAt: String?,
    val imageUrl: String? = null,
    val isRead: Boolean = true
)
