/*
 * Holds one saved playback position for a content item under a profile, with optional display and
 * episode details.
 */
package com.alsario.phone.data.local.entity

data class PlaybackProgressEntity(
    val profileId: Int = 0,
    val contentId: String,
    val position: Long,
    val duration: Long,
    val timestamp: Long,
    val title: String? = null,
    val imageUrl: String? = null,
    val seasonId: String? = null,
    val episodeId: String? = null,
)
