/*
 * Checkout result whose URL, session id and provider may each be null.
 */
package com.alsario.phone.domain.model

data class SubscriptionCheckout(val url: String?, val sessionId: String?, val paymentProvider: String?)
