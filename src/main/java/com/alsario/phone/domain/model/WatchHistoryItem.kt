/*
 * Pairs a content id with its ContentItem, watch time string, progress and duration.
 */
package com.alsario.phone.domain.model

data class WatchHistoryItem(
    val contentId: String,
    val content: ContentItem,
    val watchedAt: String,
    val progress: Float,
    val duration: Long,
    /** For a series entry, the episode to resume; null for a film or when unknown. */
    val episodeId: String? = null
)
