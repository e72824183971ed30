/*
 * Gson-mapped TV device in the reply to a TV link: its id, name, type, app variant and link time.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field may be missing; the repository turns a missing id, name or type into an empty
 * string.
 */
data class LinkedTvDeviceDto(
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("device_type") val deviceType: String? = null,
    @SerializedName("app_variant") val appVariant: String? = null,
    @SerializedName("linked_at") val linkedAt: String? = null,
)
