/*
 * Builds the media source for a plain URL together with the DRM, user agent, header, proxy and DoH
 * settings the caller captured in the constructor.
 */
package com.alsario.phone.presentation.player

internal class PlayUrlSourceRequest(
    private val manager: ExoPlayerManager,
    private val url: String,
    private val drmType: String?,
    private val licenseServerUrl: String?,
    private val drmHeaders: Map<String, String>?,
    private val drmKeysExo: String?,
    private val drmKeys: String?,
    private val userAgent: String?,
    private val headersWithFallback: LinkedHashMap<String, String>,
    private val proxyUrl: String?,
    private val dohUrl: String?
) {
    suspend fun run(): Any? {
        // For a bare URL, requiresAuth and isInternalStream are always false and no subtitle
        // tracks are attached.
        return manager.createMediaSource2(
            url,
            drmType,
            licenseServerUrl,
            drmHeaders,
            drmKeysExo,
            drmKeys,
            userAgent,
            headersWithFallback,
            proxyUrl,
            dohUrl,
            false,
            false,
            emptyList()
        )
    }
}
