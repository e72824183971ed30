/*
 * Gson reads one stream entry from a JSON response into StreamPublicDto, matching each property to
 * the key named in its @SerializedName. Because of that mapping, renaming a Kotlin property does
 * not change the JSON it reads.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id, isDefault and streamUrl have no default value. drmHeaders is read as a JSON object of
 * string pairs, while customHeaders, drmKeys and drmKeysJson stay raw strings that are not parsed
 * here.
 */
data class StreamPublicDto(
    @SerializedName("id") val id: Long,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("quality") val quality: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("audio_languages") val audioLanguages: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("stream_url") val streamUrl: String,
    @SerializedName("drm_keys") val drmKeys: String? = null,
    @SerializedName("drm_keys_json") val drmKeysJson: String? = null,
    @SerializedName("drm_type") val drmType: String? = null,
    @SerializedName("license_server_url") val licenseServerUrl: String? = null,
    @SerializedName("drm_headers") val drmHeaders: Map<String, String>? = null,
    @SerializedName("proxy_url") val proxyUrl: String? = null,
    @SerializedName("doh_url") val dohUrl: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("referer") val referer: String? = null,
    @SerializedName("custom_headers") val customHeaders: String? = null,
    @SerializedName("embed") val embed: Boolean = false
)
