/*
 * Holds how far one title or episode has been watched.
 */
package com.alsario.phone.domain.model

data class WatchProgress(
    val contentId: String,
    val episodeId: String? = null,
    val progress: Float,
    val duration: Long,
    val lastWatched: String
)
