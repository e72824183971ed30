/*
 * Carries the reply to a subscription cancellation; every field is nullable, so any key may be
 * absent, and the period end stays an unparsed string.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionResponseDto(
    @SerializedName("message")
    val message: String?,
    @SerializedName("message_code")
    val messageCode: String?,
    @SerializedName("cancel_at_period_end")
    val cancelAtPeriodEnd: Boolean?,
    @SerializedName("provider_cancellation")
    val providerCancellation: String?,
    @SerializedName("current_period_end")
    val currentPeriodEnd: String?
)
