/*
 * Converts server offer DTOs into domain offers. An entry is silently dropped if it lacks a usable
 * id or a known kind.
 */
package app.util

import com.alsario.phone.data.remote.dto.ContentOfferDto
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.OfferKind
import java.util.ArrayList

/**
 * The id is trimmed and must not be empty. The kind must be "buy" or "rent" in any case. A null
 * currency becomes "" and a blank displayPrice becomes null.
 */
private fun ContentOfferDto.toDomainOrNull(): ContentOffer? {
    val oid = id?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    val offerKind =
        when (kind?.lowercase()) {
            "buy" -> OfferKind.BUY
            "rent" -> OfferKind.RENT
            else -> return null
        }
    return ContentOffer(
        id = oid,
        kind = offerKind,
        rentalDays = rentalDays,
        priceCents = priceCents,
        currency = currency.orEmpty(),
        displayPrice = displayPrice?.takeIf { it.isNotBlank() },
    )
}

/**
 * A null list gives an empty ArrayList, and valid offers keep their order.
 */
internal fun toContentOffers(raw: List<ContentOfferDto>?): ArrayList<ContentOffer> =
    (raw ?: emptyList()).mapNotNullTo(ArrayList()) { it.toDomainOrNull() }
