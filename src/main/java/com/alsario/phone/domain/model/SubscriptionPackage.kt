/*
 * Purchasable plan priced in cents, with billing terms and device limits.
 */
package com.alsario.phone.domain.model

/**
 * isFree needs exactly one method: ["free"] is free, ["free", "card"] is not, and an empty list is
 * not.
 */
data class SubscriptionPackage(
    val id: Int,
    val name: String,
    val description: String?,
    val priceCents: Long,
    val currency: String,
    val billingMode: BillingMode,
    val billingInterval: BillingInterval?,
    val durationDays: Int?,
    val maxDevices: Int,
    val deviceCount: Int?,
    val badgeText: String?,
    val badgeColor: String?,
    val supportedPaymentMethods: List<String>
) {
    // A package is free when "free" is its only payment method
    val isFree: Boolean get() = supportedPaymentMethods.size == 1 && supportedPaymentMethods.first() == "free"
}
