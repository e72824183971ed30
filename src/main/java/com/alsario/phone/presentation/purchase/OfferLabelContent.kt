/*
 * Builds the one-line label for a purchase offer: a rent text with a day count, a shorter rent
 * text without one, or a buy text, each with the price filled in.
 */
package com.alsario.phone.presentation.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.OfferKind

@Composable
fun RowScope.OfferLabelContent(offer: ContentOffer) {
    // A supplied display price wins, and the price is formatted from cents and currency only when
    // that is null.
    val price = offer.displayPrice ?: formatPrice(offer.priceCents, offer.currency)
    Text(
        when (offer.kind) {
            OfferKind.RENT -> {
                // Missing, zero or negative rental days fall back to the short rent text. For
                // example, 3 days selects the plural form for 3 and passes 3 as its argument.
                val days = offer.rentalDays?.toInt()?.takeIf { it > 0 }
                if (days != null) {
                    overridableStringResource(AppResources.string.purchase_rent_offer,
                        pluralStringResource(AppResources.plurals.purchase_rent_days, days, days),
                        price,
                    )
                } else {
                    overridableStringResource(AppResources.string.purchase_rent_offer_short, price)
                }
            }
            else -> overridableStringResource(AppResources.string.purchase_buy_offer, price)
        },
    )
}
