/*
 * After the caller's delay, sets playWhenReady again on the current player. It does nothing when
 * there is no player or a source is loading.
 */
package com.alsario.phone.presentation.player

import androidx.media3.common.Player

internal class RetryStartAfterDeniedAudioFocus(
    private val manager: ExoPlayerManager,
    private val delayMs: Long
) {
    suspend fun run() {
        kotlinx.coroutines.delay(delayMs)
        val p = manager.exoPlayer ?: return
        if (manager.isLoadingSource) return
        // Only a paused, non-idle player is resumed.
        if (!p.playWhenReady && p.playbackState != Player.STATE_IDLE) {
            p.playWhenReady = true
        }
    }
}
