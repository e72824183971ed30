/*
 * Restarts a live stream on a brand-new player. It awaits the source, restores any saved track
 * selection, wraps the source for ads, attaches the ads loader and starts playing at the source's
 * default position, with no saved position restored.
 */
package com.alsario.phone.presentation.player

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

internal class ReloadLiveStreamFromScratch(
    private val manager: ExoPlayerManager,
    private val source: suspend () -> MediaSource,
    private val savedParams: DefaultTrackSelector.Parameters?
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
        newPlayer.playWhenReady = true
        manager.exoPlayer = newPlayer
        // Marks the state as loading, not ended and error-free until the new player reports.
        manager.playbackStateFlow.value = manager.playbackStateFlow.value.copy(isLoading = true, isEnded = false, error = null)
        manager.hasStartedPlayback = false
        val handler = manager.retryHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        // Callbacks still pending on the old handler are dropped so they cannot fire after the
        // reload.
        manager.retryHandler = null
        manager.retryScheduled = false
        val hasTracksReadyHandler = Handler(Looper.getMainLooper())
        manager.retryHandler = hasTracksReadyHandler
        // A fresh main-thread handler calls notifyHasTracksReady after 6 seconds. It is stored as
        // retryHandler so the next reload or retry can cancel it.
        hasTracksReadyHandler.postDelayed({ manager.notifyHasTracksReady() }, 6000L)
    }
}
