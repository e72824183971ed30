/*
 * Checkout details for a purchase, where every field may be null and must be checked.
 */
package com.alsario.phone.domain.model

data class PurchaseCheckout(
    val url: String?,
    val sessionId: String?,
    val paymentProvider: String?,
    val purchaseId: String?,
    val amountCents: Long?,
    val taxCents: Long?,
    val currency: String?
)
