/*
 * Immutable snapshot of a subscription, with its package details optional.
 */
package com.alsario.phone.domain.model

data class CurrentSubscription(
    val packageId: Int,
    val paymentProvider: String?,
    val status: String,
    val currentPeriodEnd: String?,
    val cancelAtPeriodEnd: Boolean,
    val managedByReseller: Boolean,
    val subscriptionPackage: SubscriptionPackage?
) {
    /**
     * Case-sensitive exact match, so any other status string counts as inactive.
     */
    val isActive: Boolean get() = status == "active"
}
