/*
 * Function0 that reports a failed ad. Invoking it calls dismiss on the captured view model with
 * the captured placement and an ERROR event. It takes no kind and no argument, so every invocation
 * makes the same call.
 */
package com.alsario.phone.presentation.ads;

import com.alsario.phone.domain.model.AdEvent;
import com.alsario.phone.domain.model.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDismissAction implements Function0 {
    public final AdsHostViewModel viewModel;
    public final AdPlacement placement;

    public ErrorDismissAction(AdsHostViewModel viewModel, AdPlacement placement) {
        this.viewModel = viewModel;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        Object obj;
        AdsHostViewModel adsHostViewModel = this.viewModel;
        AdPlacement adPlacement = this.placement;
        adsHostViewModel.dismiss(adPlacement, AdEvent.ERROR);
        obj = Unit.INSTANCE;
        return obj;
    }
}
