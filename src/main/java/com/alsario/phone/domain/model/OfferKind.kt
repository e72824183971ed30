/*
 * Lists offer types: purchase, rental, or an UNKNOWN catch-all value.
 */
package com.alsario.phone.domain.model

enum class OfferKind { BUY, RENT, UNKNOWN }
