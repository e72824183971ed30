/*
 * Pairs a saved content item with its id and the time it was added.
 */
package com.alsario.phone.domain.model

data class FavoriteItem(
    val contentId: String,
    val content: ContentItem,
    val addedAt: String
)
