/*
 * Gson-mapped subscription the user holds directly: its package id, payment provider, status,
 * period end and whether it cancels at the end of the period.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * status is a raw string ("active" counts as active); the period end stays an unparsed string.
 */
data class DirectSubscriptionDto(
    @SerializedName("package_id") val packageId: Int,
    @SerializedName("payment_provider") val paymentProvider: String? = null,
    @SerializedName("status") val status: String,
    @SerializedName("current_period_end") val currentPeriodEnd: String? = null,
    @SerializedName("cancel_at_period_end") val cancelAtPeriodEnd: Boolean = false,
)
