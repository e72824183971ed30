/*
 * Waits for the suspending builder to produce a MediaSource, then passes it with the manager to
 * ExoPlayerManager.startPlaybackWithSource.
 */
package com.alsario.phone.presentation.player

import androidx.media3.exoplayer.source.MediaSource

internal class PlayContentSourceSwitch(
    private val manager: ExoPlayerManager,
    private val source: suspend () -> MediaSource
) {
    suspend fun run() {
        val resolved: MediaSource = source()
        ExoPlayerManager.startPlaybackWithSource(manager, resolved)
    }
}
