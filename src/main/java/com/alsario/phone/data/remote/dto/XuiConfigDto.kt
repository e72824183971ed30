/*
 * Gson-mapped connection settings: base URL, credentials, playlist URL and output.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Alternates let Gson read other key spellings, e.g. server_url fills baseUrl and a bare url fills
 * playlistUrl; serialization writes only the primary names.
 */
data class XuiConfigDto(
    @SerializedName(value = "base_url", alternate = ["baseUrl", "server_url", "serverUrl"])
    val baseUrl: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName(value = "playlist_url", alternate = ["playlistUrl", "xui_url", "xuiUrl", "url"])
    val playlistUrl: String? = null,
    @SerializedName("output")
    val output: String? = null,
)
