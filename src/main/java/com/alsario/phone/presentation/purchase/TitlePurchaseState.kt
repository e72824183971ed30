/*
 * Holds one immutable snapshot of a title purchase: progress and payment-wait flags, optional
 * checkout and URL, outcome flags, rental expiry, and an optional string-resource error.
 */
package com.alsario.phone.presentation.purchase

import androidx.annotation.StringRes
import com.alsario.phone.domain.model.PurchaseCheckout

data class TitlePurchaseState(
    val inFlight: Boolean,
    val checkout: PurchaseCheckout?,
    val pendingCheckoutUrl: String?,
    val waitingForPayment: Boolean,
    val purchased: Boolean,
    val completionPending: Boolean,
    val rentalExpiresAt: String?,
    @StringRes val errorRes: Int?,
)
