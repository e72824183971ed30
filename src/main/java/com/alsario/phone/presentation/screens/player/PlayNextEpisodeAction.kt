/*
 * Switches playback to the next episode in a fixed order: save progress, stop presence, point the
 * view model at the new episode, reset UI state, then load the stream last so it sees the new
 * values. The view model's playNextEpisode runs it.
 */
package com.alsario.phone.presentation.screens.player

import app.player.EpisodeRef
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Saves progress, stops presence, then loads [next].
 */
internal class PlayNextEpisodeAction(
    private val model: PlayerViewModel,
    private val positionMs: Long,
    private val durationMs: Long,
    private val next: EpisodeRef,
) {
    suspend fun run() {
        try {
            model.savePlaybackProgress(positionMs, durationMs)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other save failure is
            // only logged and the switch goes on.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to save progress before next episode")
        }
        model.stopPresence()
        model.seasonNumber = next.seasonNumber
        model.episodeNumber = next.episodeNumber
        model.resumeOverrideMs = null
        model._uiState.update {
            it.copy(
                currentPosition = 0L,
                duration = 0L,
            )
        }
        model.loadStream()
    }
}
