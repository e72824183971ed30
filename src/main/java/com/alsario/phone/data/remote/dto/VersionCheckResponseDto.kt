/*
 * Gson model of the update-check reply: whether a newer build exists, its version name and code,
 * whether the update is forced, and where to download it, with its size and hash.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VersionCheckResponseDto(
    @SerializedName("has_update") val hasUpdate: Boolean,
    @SerializedName("latest_version") val latestVersion: String,
    @SerializedName("latest_version_code") val latestVersionCode: Int,
    @SerializedName("force_update") val forceUpdate: Boolean,
    @SerializedName("download_url") val downloadUrl: String,
    @SerializedName("release_notes") val releaseNotes: String?,
    @SerializedName("min_required_version") val minRequiredVersion: String?,
    @SerializedName("file_size") val fileSize: Long,
    @SerializedName("file_hash") val fileHash: String,
)
