/*
 * Waits 1.2 seconds, then handles a VOD playback error. If the player no longer wants to play, the
 * error is reported; otherwise the player is either re-prepared in place or a full retryPlayback
 * runs.
 */
package com.alsario.phone.presentation.player

import androidx.media3.common.PlaybackException

internal class VodPlaybackErrorRecovery(
    private val manager: ExoPlayerManager,
    private val error: PlaybackException,
    private val attempt: Int
) {
    suspend fun run() {
        kotlinx.coroutines.delay(1200L)
        val playerAlive = manager.exoPlayer?.playWhenReady ?: false
        if (!playerAlive) {
            manager.handlePlaybackError(error)
            return
        } else {
            // Attempts 0 and 1 re-prepare the same player at its current position; from attempt 2
            // on, or when there is no player, retryPlayback runs instead.
            if (attempt < 2) {
                val player = manager.exoPlayer
                if (player != null) {
                    val position = player.currentPosition
                    if (position > 0L) {
                        player.seekTo(position)
                    }
                    player.prepare()
                    player.playWhenReady = true
                    return
                }
            }
            manager.retryPlayback()
            return
        }
    }
}
