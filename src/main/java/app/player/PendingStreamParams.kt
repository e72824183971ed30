/*
 * Immutable bundle of everything needed to start one stream: URL, optional DRM settings with keys
 * in two forms, request headers, proxy and DoH endpoints, flags and subtitle tracks.
 */
package app.player

import com.alsario.phone.domain.model.SubtitleTrack
import kotlin.String
import kotlin.collections.List
import kotlin.collections.Map

data class PendingStreamParams(
    val url: String,
    val drmType: String?,
    val licenseServerUrl: String?,
    val drmHeaders: Map<String, String>?,
    val drmKeysExo: String?,
    val drmKeysHex: String?,
    val userAgent: String?,
    val headers: Map<String, String>,
    val proxyUrl: String?,
    val dohUrl: String?,
    val requiresAuth: Boolean?,
    val isInternalStream: Boolean?,
    val subtitleTracks: List<SubtitleTrack>
)
