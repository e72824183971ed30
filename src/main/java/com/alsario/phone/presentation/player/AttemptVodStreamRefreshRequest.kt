/*
 * Rebuilds a media source for a refreshed VOD URL. Only the URL changes; every other setting from
 * the earlier PendingStreamParams, including DRM, headers, proxy and subtitle tracks, is passed to
 * createMediaSource2 unchanged.
 */
package com.alsario.phone.presentation.player

import app.player.PendingStreamParams

internal class AttemptVodStreamRefreshRequest(
    private val manager: ExoPlayerManager,
    private val refreshed: String,
    private val request: PendingStreamParams
) {
    suspend fun run(): Any? {
        return manager.createMediaSource2(
            refreshed,
            request.drmType,
            request.licenseServerUrl,
            request.drmHeaders,
            request.drmKeysExo,
            request.drmKeysHex,
            request.userAgent,
            request.headers,
            request.proxyUrl,
            request.dohUrl,
            request.requiresAuth,
            request.isInternalStream,
            request.subtitleTracks
        )
    }
}
