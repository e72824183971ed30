/*
 * SubscribeRequestDto is the JSON body of a subscription request.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Callers set packageId, and the other three fields may be null. Every field defaults to null so
 * that ApiService can send SubscribeRequestDto() as its default body; Gson leaves null fields out.
 */
data class SubscribeRequestDto(
    @SerializedName("package_id") val packageId: Int? = null,
    @SerializedName("payment_provider") val paymentProvider: String? = null,
    @SerializedName("device_count") val deviceCount: Int? = null,
    @SerializedName("months") val months: Int? = null,
)
