/*
 * StreamUrlRewriteRuleDto holds one stream URL rewrite rule as it is read from JSON.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a JSON object with missing keys still yields a rule; enabled
 * falls back to true and regex to false.
 */
data class StreamUrlRewriteRuleDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("host_suffix") val hostSuffix: String? = null,
    @SerializedName("find") val find: String? = null,
    @SerializedName("replace") val replace: String? = null,
    @SerializedName("target") val target: String? = null,
    @SerializedName("regex") val regex: Boolean = false,
)
