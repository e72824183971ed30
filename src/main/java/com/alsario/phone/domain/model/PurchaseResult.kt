/*
 * A purchase yields either checkout details or the AlreadyOwned marker.
 */
package com.alsario.phone.domain.model

sealed interface PurchaseResult {
    data class Checkout(val checkout: PurchaseCheckout) : PurchaseResult

    data object AlreadyOwned : PurchaseResult
}
