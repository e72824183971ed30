/*
 * DnsPinRuleDto holds one DNS pin rule as it is read from JSON: a host suffix and the addresses
 * (IP literals or host names) that hosts under it resolve to.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a JSON object with missing keys still yields a rule; enabled
 * falls back to true, as for stream URL rewrite rules.
 */
data class DnsPinRuleDto(
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("host_suffix") val hostSuffix: String? = null,
    @SerializedName("addresses") val addresses: List<String>? = null,
)
