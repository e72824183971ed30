/*
 * Routes an IMA ad event for a placement: impressions mark the placement as shown, and every other
 * event is reported to the ads controller.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdPlacement

internal suspend fun PlayerViewModel.reportImaAdEvent(
    event: AdEvent,
    placement: AdPlacement,
) {
    if (event == AdEvent.IMPRESSION) {
        // Impressions are only recorded while a VMAP schedule is active.
        if (vmapActive) adsController.markShown(placement)
    } else {
        adsController.report(placement, event)
    }
}
