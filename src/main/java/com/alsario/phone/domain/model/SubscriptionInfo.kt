/*
 * Subscription state; only expiresAt may be null, kept as a raw string.
 */
package com.alsario.phone.domain.model

data class SubscriptionInfo(val plan: String, val isActive: Boolean, val expiresAt: String?, val features: List<String>)
