/*
 * Gson-mapped subscription package: its id, name and description, price in cents and currency,
 * billing mode and interval as raw strings, duration, device limits, badge and the payment methods
 * it accepts.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * billingMode is one_time or a recurring mode; billingInterval (day, week, month, year) and
 * durationDays may be missing.
 */
data class PackageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("price_cents") val priceCents: Long,
    @SerializedName("currency") val currency: String,
    @SerializedName("billing_mode") val billingMode: String,
    @SerializedName("billing_interval") val billingInterval: String? = null,
    @SerializedName("duration_days") val durationDays: Int? = null,
    @SerializedName("max_devices") val maxDevices: Int,
    @SerializedName("device_count") val deviceCount: Int? = null,
    @SerializedName("badge_text") val badgeText: String? = null,
    @SerializedName("badge_color") val badgeColor: String? = null,
    @SerializedName("supported_payment_methods") val supportedPaymentMethods: List<String>,
)
