/*
 * Gson-mapped purchase offer for one title: its id, kind (buy or rent), rental length, price in
 * cents and currency, and a ready-made price text.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an offer with missing keys still decodes; the mapper drops an
 * offer without a usable id or a known kind.
 */
data class ContentOfferDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("rental_days") val rentalDays: Int? = null,
    @SerializedName("price_cents") val priceCents: Long = 0,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("display_price") val displayPrice: String? = null,
)
