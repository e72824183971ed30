/*
 * SubscribeRequestDto is the JSON body of a subscription request.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only packageId is required, and the other three fields may be null.
 */
data class SubscribeRequestDto(
    @SerializedName("package_id") val packageId: Int,
    @SerializedName("payment_provider") val paymentProvider: String?,
    @SerializedName("device_count") val deviceCount: Int?,
    @SerializedName("months") val months: Int?,
)
