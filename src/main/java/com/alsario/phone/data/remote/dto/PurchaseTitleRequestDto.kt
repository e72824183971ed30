/*
 * Request body carrying one offer_id string for a title purchase.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PurchaseTitleRequestDto(
    @SerializedName("offer_id") val offerId: String,
)
