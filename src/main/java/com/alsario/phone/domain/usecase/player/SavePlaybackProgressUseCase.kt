/*
 * Stores the playback progress of one content id for the active profile. Every argument goes to
 * the playback repository unchanged; season and episode numbers are null for anything that is not
 * an episode.
 */
package com.alsario.phone.domain.usecase.player

import app.domain.repository.PlaybackRepository

/** Saves playback progress locally through the [PlaybackRepository]. */
class SavePlaybackProgressUseCase(
    private val repository: PlaybackRepository
) {
    suspend operator fun invoke(
        contentId: String,
        position: Long,
        duration: Long,
        title: String?,
        imageUrl: String?,
        seasonNumber: String?,
        episodeNumber: String?
    ) {
        repository.saveProgress(contentId, position, duration, title, imageUrl, seasonNumber, episodeNumber)
    }
}
