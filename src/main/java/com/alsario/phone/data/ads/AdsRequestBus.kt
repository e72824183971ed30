/*
 * Turns ad requests into a stream of placements: request asks AdsController for a placement and
 * publishes it on placements. It returns whether a placement was published.
 */
package com.alsario.phone.data.ads

import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Ad request bus for the phone target: resolve a placement for an
 * [AdSlot] + [AdRequestContext] and publish it; a no-op when no ad applies.
 */
class AdsRequestBus(
    private val adsController: AdsController,
) {
    /**
     * Holds the latest placement until the ads host collects it (the app-open request can come
     * before the host is composed); a newer placement replaces one not yet collected.
     */
    private val _placementEvents = Channel<AdPlacement>(1, BufferOverflow.DROP_OLDEST)
    val placements: Flow<AdPlacement> = _placementEvents.receiveAsFlow()

    suspend fun request(
        slot: AdSlot,
        context: AdRequestContext = AdRequestContext(),
        filter: (AdPlacement) -> Boolean = { true },
    ): Boolean {
        val placement = adsController.placementFor(slot, context, filter) ?: return false
        return _placementEvents.trySend(placement).isSuccess
    }
}
