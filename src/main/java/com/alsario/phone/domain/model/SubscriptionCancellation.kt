/*
 * Cancellation result; every field is nullable, so absent values need handling.
 */
package com.alsario.phone.domain.model

data class SubscriptionCancellation(val message: String?, val messageCode: String?, val cancelAtPeriodEnd: Boolean?, val providerCancellation: String?, val currentPeriodEnd: String?)
