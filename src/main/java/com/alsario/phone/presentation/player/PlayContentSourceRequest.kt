/*
 * Builds the media source for a ContentStream by handing its URL, DRM, proxy, auth and subtitle
 * fields to createMediaSource2. The supplied headersWithFallback map is passed instead of any
 * header set of the stream's own, and stream.drmKeys fills the slot that refresh requests fill
 * from drmKeysHex.
 */
package com.alsario.phone.presentation.player

import com.alsario.phone.domain.model.ContentStream

internal class PlayContentSourceRequest(
    private val manager: ExoPlayerManager,
    private val stream: ContentStream,
    private val headersWithFallback: LinkedHashMap<String, String>
) {
    suspend fun run(): Any? {
        return manager.createMediaSource2(
            stream.streamUrl,
            stream.drmType,
            stream.licenseServerUrl,
            stream.drmHeaders,
            stream.drmKeysExo,
            stream.drmKeys,
            stream.userAgent,
            headersWithFallback,
            stream.proxyUrl,
            stream.dohUrl,
            stream.requiresAuth,
            stream.isInternalStream,
            stream.subtitleTracks
        )
    }
}
