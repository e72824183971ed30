/*
 * Turns ad requests into a stream of placements: request asks AdsController for a placement and
 * publishes it on placements. It returns whether a placement was published.
 */
package com.alsario.phone.data.ads

import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Ad request bus for the phone target: resolve a placement for an
 * [AdSlot] + [AdRequestContext] and publish it; a no-op when no ad applies.
 */
class AdsRequestBus(
    private val adsController: AdsController,
) {
    /**
     * tryEmit fails rather than suspends when the single buffer slot is full.
     */
    private val _placementEvents = MutableSharedFlow<AdPlacement>(extraBufferCapacity = 1)
    val placements: SharedFlow<AdPlacement> = _placementEvents.asSharedFlow()

    suspend fun request(
        slot: AdSlot,
        context: AdRequestContext = AdRequestContext(),
        filter: (AdPlacement) -> Boolean = { true },
    ): Boolean {
        val placement = adsController.placementFor(slot, context, filter) ?: return false
        // With no subscribers the placement is dropped but true is still returned.
        return _placementEvents.tryEmit(placement)
    }
}
