/*
 * Retries playback by replacing the player. It awaits the current source builder, creates a new
 * player with the saved track selection, wraps the source for ads and attaches the ads loader. It
 * then restores the saved position and play state.
 */
package com.alsario.phone.presentation.player

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

internal class RetryPlaybackWithCurrentSource(
    private val manager: ExoPlayerManager,
    private val source: suspend () -> MediaSource,
    private val savedParams: DefaultTrackSelector.Parameters?,
    private val savedPosition: Long,
    private val wasPlaying: Boolean
) {
    suspend fun run() {
        val mediaSource = source()
        val newPlayer = manager.createPlayer()
        if (savedParams != null) {
            newPlayer.trackSelectionParameters = savedParams
        }
        newPlayer.stop()
        val ready = manager.wrapWithAdsSource(mediaSource)
        newPlayer.setMediaSource(ready)
        val adsLoader = manager.adsLoader
        adsLoader?.setPlayer(newPlayer)
        newPlayer.prepare()
        // A position of 0 or less leaves playback at the source's default start.
        if (savedPosition > 0L) {
            newPlayer.seekTo(savedPosition)
        }
        // A player that was paused stays paused after the retry.
        newPlayer.playWhenReady = wasPlaying
        manager.exoPlayer = newPlayer
        // Unlike the live reload, this leaves isEnded as it was.
        manager.playbackStateFlow.value = manager.playbackStateFlow.value.copy(isLoading = true, error = null)
        manager.hasStartedPlayback = false
        val handler = manager.retryHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        // Callbacks still pending on the old handler are dropped before it is replaced.
        manager.retryHandler = null
        manager.retryScheduled = false
        val hasTracksReadyHandler = Handler(Looper.getMainLooper())
        manager.retryHandler = hasTracksReadyHandler
        // The 6 second notifyHasTracksReady callback stays cancellable through retryHandler.
        hasTracksReadyHandler.postDelayed({ manager.notifyHasTracksReady() }, 6000L)
    }
}
