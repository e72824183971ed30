/*
 * Holds the settings for opening one stream: its URL, format, DRM, request headers and network
 * routing. Gson fills it from JSON, matching the snake_case keys named in @SerializedName.
 */
package app.playback

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON keeps its default: null, or false for the three flags. drmHeaders stays a raw
 * JsonElement, so any JSON shape is accepted and reading it is left to the caller.
 */
data class PlaybackSource(
    @SerializedName("stream_url") val streamUrl: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("drm_type") val drmType: String? = null,
    @SerializedName("drm_keys") val drmKeys: String? = null,
    @SerializedName("drm_keys_exo") val drmKeysExo: String? = null,
    @SerializedName("license_server_url") val licenseServerUrl: String? = null,
    @SerializedName("drm_headers") val drmHeaders: JsonElement? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("custom_headers") val customHeaders: String? = null,
    @SerializedName("proxy_url") val proxyUrl: String? = null,
    @SerializedName("doh_url") val dohUrl: String? = null,
    @SerializedName("cors_bypass_enabled") val corsBypassEnabled: Boolean = false,
    @SerializedName("requires_auth") val requiresAuth: Boolean = false,
    @SerializedName("is_internal_stream") val isInternalStream: Boolean = false,
    @SerializedName("embed") val embed: Boolean? = null,
    @SerializedName("max_video_height") val maxVideoHeight: Int? = null,
    @SerializedName("fallback_urls") val fallbackUrls: List<String>? = null
)
