/*
 * Adapts the view model into a plain (slot, event) callback that forwards every ad event unchanged
 * to onImaAdEvent.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdSlot

internal class ImaAdEventHandler(
    private val viewModel: PlayerViewModel,
) : (AdSlot, AdEvent) -> Unit {
    override fun invoke(slot: AdSlot, event: AdEvent) {
        viewModel.onImaAdEvent(slot, event)
    }
}
