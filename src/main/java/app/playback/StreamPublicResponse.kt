/*
 * Describes one stream choice from the server. It carries ranking data (the default flag and
 * failover priority), quality and language labels, and the same URL, DRM and header fields as
 * PlaybackSource.
 */
package app.playback

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Compared with PlaybackSource, it has drmKeysJson in place of drmKeysExo. It has no fallback
 * URLs, auth or internal flags, CORS flag or height cap. failoverPriority is nullable, so a
 * missing priority differs from 0, while a missing id reads as 0.
 */
data class StreamPublicResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("failover_priority") val failoverPriority: Int? = null,
    @SerializedName("quality") val quality: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("audio_languages") val audioLanguages: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("stream_url") val streamUrl: String? = null,
    @SerializedName("drm_keys") val drmKeys: String? = null,
    @SerializedName("drm_keys_json") val drmKeysJson: String? = null,
    @SerializedName("drm_type") val drmType: String? = null,
    @SerializedName("license_server_url") val licenseServerUrl: String? = null,
    @SerializedName("drm_headers") val drmHeaders: JsonElement? = null,
    @SerializedName("proxy_url") val proxyUrl: String? = null,
    @SerializedName("doh_url") val dohUrl: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("custom_headers") val customHeaders: String? = null,
    @SerializedName("embed") val embed: Boolean? = null
)
