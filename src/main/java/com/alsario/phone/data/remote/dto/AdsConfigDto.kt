/*
 * Holds the ad configuration read from JSON: an on/off switch, global frequency limits per
 * interval, session and day, AdMob settings, a VMAP URL and a list of per-placement settings, each
 * bound to its snake_case key.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The defaults leave ads disabled, test mode on and no placements.
 */
data class AdsConfigDto(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("global_min_interval_seconds") val globalMinIntervalSeconds: Int = 0,
    @SerializedName("global_max_per_session") val globalMaxPerSession: Int = 0,
    @SerializedName("global_max_per_day") val globalMaxPerDay: Int = 0,
    @SerializedName("admob_app_id") val admobAppId: String? = null,
    @SerializedName("admob_test_mode") val admobTestMode: Boolean = true,
    @SerializedName("vmap_url") val vmapUrl: String? = null,
    @SerializedName("placements") val placements: List<AdPlacementDto> = emptyList(),
)
