/*
 * Sends every full-screen ad callback to one AdsHostViewModel, tagged with the placement given at
 * construction, so each placement shown needs its own instance. Completion and failure both end in
 * dismiss and differ only in the AdEvent passed.
 */
package com.alsario.phone.presentation.ads;

import J2.r_2;

import androidx.lifecycle.v_2;

import com.alsario.phone.domain.model.AdEvent;
import com.alsario.phone.domain.model.AdPlacement;

import e7.A_2;

import timber.log.Timber;

/**
 * Forwards full-screen ad callbacks to the host view model.
 */
public final class AdsFullScreenCallback extends r_2 {

    private final AdsHostViewModel viewModel;

    private final AdPlacement placement;

    public AdsFullScreenCallback(final AdsHostViewModel viewModel, final AdPlacement placement) {

        this.viewModel = viewModel;
        this.placement = placement;
    }

    @Override
    public final void f() {
        viewModel.markShown(placement);
    }

    @Override
    public final void a() {
        // Unlike the other callbacks, a click does not call the view model directly; it passes
        // v_2.j of the view model and a new block built from the view model and placement to
        // A_2.n.
        A_2.n(
                v_2.j(viewModel),
                null,
                null,
                new AdsHostViewModel$contentCallback$1$onAdClicked$1(viewModel, placement, null),
                3
        );
    }

    @Override
    public final void b() {
        viewModel.dismiss(placement, AdEvent.COMPLETE);
    }

    @Override
    public final void d(p3.k adError) {
        Timber.Forest.w("Ad failed to show: " + (String) adError.W);
        viewModel.dismiss(placement, AdEvent.ERROR);
    }
}
