/*
 * Gson-mapped subscription status; the subscription and package may be null, and a missing
 * managed_by_reseller key reads as false.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusResponseDto(
    @SerializedName("subscription") val subscription: DirectSubscriptionDto?,
    @SerializedName("package") val pkg: PackageDto?,
    @SerializedName("managed_by_reseller") val managedByReseller: Boolean
)
