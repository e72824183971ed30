/*
 * Gson-mapped entitlements for one tier: a profile limit plus flags for offline downloads and
 * personal channel lists.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Missing keys arrive as 0 or false, because Gson does not run the Kotlin constructor's checks.
 */
data class TierEntitlementsDto(
    @SerializedName("tier") val tier: String,
    @SerializedName("max_profiles") val maxProfiles: Int,
    @SerializedName("offline_downloads_enabled") val offlineDownloadsEnabled: Boolean,
    @SerializedName("personal_channel_lists_enabled") val personalChannelListsEnabled: Boolean
)
