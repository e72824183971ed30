package app.player

import com.alsario.phone.domain.model.ContentOffer

/**
 * The stream start is blocked with `PURCHASE_REQUIRED` — the requested content needs a
 * purchase; [offers] lists what can be bought for [contentId].
 */
data class PurchaseRequired(
    val offers: List<ContentOffer>,
    val contentId: String?,
) : PlaybackBlock
