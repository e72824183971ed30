/*
 * Builds the media source for an EpisodeStream through createMediaSource2. It passes no user
 * agent, an empty header map, and null for both requiresAuth and isInternalStream; only the URL,
 * DRM, proxy, DoH and subtitle fields come from the stream.
 */
package com.alsario.phone.presentation.player

import com.alsario.phone.domain.model.EpisodeStream

internal class PlayEpisodeSourceRequest(
    private val manager: ExoPlayerManager,
    private val stream: EpisodeStream
) {
    suspend fun run(): Any? {
        return manager.createMediaSource2(
            stream.streamUrl,
            stream.drmType,
            stream.licenseServerUrl,
            stream.drmHeaders,
            stream.drmKeysExo,
            stream.drmKeys,
            null,
            emptyMap(),
            stream.proxyUrl,
            stream.dohUrl,
            null,
            null,
            stream.subtitleTracks
        )
    }
}
