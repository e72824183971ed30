/*
 * Holds one immutable snapshot of a title purchase: progress and payment-wait flags, optional
 * checkout and URL, outcome flags, rental expiry, and an optional string-resource error.
 */
package com.alsario.phone.presentation.purchase

import androidx.annotation.StringRes
import com.alsario.phone.domain.model.PurchaseCheckout

data class TitlePurchaseState(
    val inFlight: Boolean = false,
    val checkout: PurchaseCheckout? = null,
    val pendingCheckoutUrl: String? = null,
    val waitingForPayment: Boolean = false,
    val purchased: Boolean = false,
    val completionPending: Boolean = false,
    val rentalExpiresAt: String? = null,
    @StringRes val errorRes: Int? = null,
)
