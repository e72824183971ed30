/*
 * Gson model of one VPN configuration entry: id, display name, credential mode, default flag and
 * the address to download it from.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VpnConfigDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("credential_mode") val credentialMode: String? = "config",
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("download_url") val downloadUrl: String,
)
