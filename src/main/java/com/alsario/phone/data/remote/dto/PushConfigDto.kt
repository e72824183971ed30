/*
 * Push configuration response in which every property has a default, so JSON that leaves out keys
 * still deserializes.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PushConfigDto(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("project_id") val projectId: String? = null,
    @SerializedName("sender_id") val senderId: String? = null,
    @SerializedName("api_key") val apiKey: String? = null,
    @SerializedName("android_app_id") val androidAppId: String? = null,
    @SerializedName("ios_app_id") val iosAppId: String? = null,
)
