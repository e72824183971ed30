/*
 * Function1 that holds one view model and one placement. On every invocation it calls dismiss
 * once, with an event derived from its Boolean argument.
 */
package com.alsario.phone.presentation.ads;

import com.alsario.phone.domain.model.AdEvent;
import com.alsario.phone.domain.model.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Dismisses the ad as skipped when the callback receives true, otherwise as completed.
public final class DismissCallback implements Function1 {
    public final int kind;
    public final AdsHostViewModel viewModel;
    public final AdPlacement placement;

    public DismissCallback(AdsHostViewModel adsHostViewModel, AdPlacement adPlacement, int i) {
        this.kind = i;
        this.viewModel = adsHostViewModel;
        this.placement = adPlacement;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a non-null Boolean. A null fails on unboxing with a
        // NullPointerException, and any other type fails the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // kind has no effect on the outcome: 0 and every other value make the same dismiss call.
        switch (kind) {
            case 0:
                this.viewModel.dismiss(this.placement, booleanValue ? AdEvent.SKIP : AdEvent.COMPLETE);
                return Unit.INSTANCE;
            default:
                this.viewModel.dismiss(this.placement, booleanValue ? AdEvent.SKIP : AdEvent.COMPLETE);
                return Unit.INSTANCE;
        }
    }
}
