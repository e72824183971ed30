/*
 * Checkout response in which every property is nullable and defaults to null, so Gson can build it
 * with no arguments and leave any missing key null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PurchaseCheckoutResponseDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("payment_provider") val paymentProvider: String? = null,
    @SerializedName("purchase_id") val purchaseId: String? = null,
    @SerializedName("amount_cents") val amountCents: Long? = null,
    @SerializedName("tax_cents") val taxCents: Long? = null,
    @SerializedName("currency") val currency: String? = null,
)
