/*
 * Tries to recover from a VOD playback error with a fresh stream URL from the supplied callback.
 * If there is no URL, or the player no longer wants to play, the original error goes to
 * handlePlaybackError.
 */
package com.alsario.phone.presentation.player

import androidx.media3.common.PlaybackException
import app.player.PendingStreamParams
import kotlin.coroutines.cancellation.CancellationException

internal class VodStreamRefreshJob(
    private val manager: ExoPlayerManager,
    private val error: PlaybackException,
    private val refresh: suspend () -> String?
) {
    suspend fun run() {
        var refreshed: String?
        try {
            refreshed = refresh()
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            // A throwing callback counts as no refresh, so the error path below still runs.
            refreshed = null
        }

        // A blank refreshed URL counts as no refresh.
        val validUrl = if (refreshed.isNullOrBlank()) null else refreshed
        manager.hasFallenBack = false
        val request: PendingStreamParams? = manager.currentMediaRequest
        // A missing player counts as not playing, the same as playWhenReady being false.
        if (validUrl == null || request == null || manager.exoPlayer?.playWhenReady != true) {
            manager.handlePlaybackError(error)
            return
        } else {
            manager.currentMediaRequest = PendingStreamParams(
                url = validUrl,
                drmType = request.drmType,
                licenseServerUrl = request.licenseServerUrl,
                drmHeaders = request.drmHeaders,
                drmKeysExo = request.drmKeysExo,
                drmKeysHex = request.drmKeysHex,
                userAgent = request.userAgent,
                headers = request.headers,
                proxyUrl = request.proxyUrl,
                dohUrl = request.dohUrl,
                requiresAuth = request.requiresAuth,
                isInternalStream = request.isInternalStream,
                subtitleTracks = request.subtitleTracks
            )
            // retryPlayback rebuilds the source through this step, which pairs the new URL with
            // the old request's settings.
            manager.currentSourceRequest = AttemptVodStreamRefreshRequest(manager, validUrl, request)::run
            // Retries restart from zero for the new URL.
            manager.retryCount = 0
            manager.retryPlayback()
            return
        }
    }
}
