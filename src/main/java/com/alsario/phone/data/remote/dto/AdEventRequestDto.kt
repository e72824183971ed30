/*
 * Request body for an ad event, serialized by Gson with snake_case keys, where appType may be
 * null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AdEventRequestDto(
    @SerializedName("placement_id") val placementId: Long,
    @SerializedName("event") val event: String,
    @SerializedName("app_type") val appType: String?
)
