/*
 * Describes one offer's kind, optional rental length, price in cents, and currency.
 */
package com.alsario.phone.domain.model

data class ContentOffer(
    val id: String,
    val kind: OfferKind,
    val rentalDays: Int?,
    val priceCents: Long,
    val currency: String,
    val displayPrice: String?,
)
