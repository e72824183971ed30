/*
 * Reloads the live stream after one second, but only if the same player is still current and the
 * content is still live.
 */
package com.alsario.phone.presentation.player

import androidx.media3.exoplayer.ExoPlayer

internal class ScheduleLiveEndedReconnect(
    private val manager: ExoPlayerManager,
    private val player: ExoPlayer
) {
    suspend fun run() {
        kotlinx.coroutines.delay(1000L)
        if (manager.exoPlayer != player) return
        if (!manager.isLiveStream) return
        manager.reloadLiveStream()
    }
}
