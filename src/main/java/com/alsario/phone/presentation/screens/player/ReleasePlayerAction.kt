/*
 * Runs when the player is released, recording the final progress past the save throttle and then
 * ending the playback session.
 */
package com.alsario.phone.presentation.screens.player

import timber.log.Timber

/**
 * Saves the final playback progress and, when [contentId] (the playback session id) is set, ends
 * the session.
 */
internal class ReleasePlayerAction(
    private val model: PlayerViewModel,
    private val positionMs: Long,
    private val durationMs: Long,
    private val contentId: String?,
) {
    suspend fun run() {
        try {
            model.savePlaybackProgress(positionMs, durationMs, forceHeartbeat = true)
        } catch (e: Exception) {
            // A failed save is logged but does not stop the session save below.
            Timber.e(e, "Error saving final progress")
        }
        contentId?.let { model.contentRepository.endPlaybackSession(it) }
    }
}
