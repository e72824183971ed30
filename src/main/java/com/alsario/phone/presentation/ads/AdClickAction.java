/*
 * Click handler for an ad placement. It captures the placement, view model and context at
 * construction and uses them on every invocation, so one instance serves exactly one placement.
 */
package com.alsario.phone.presentation.ads;

import android.content.Context;

import com.alsario.phone.domain.model.AdEvent;
import com.alsario.phone.domain.model.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the house ad's click URL, if any, then dismisses the ad as clicked.
public final class AdClickAction implements Function0 {
    /**
     * Selects the switch branch, but every value, 0 included, takes the same steps.
     */
    public final int kind;
    public final AdPlacement placement;
    public final AdsHostViewModel viewModel;
    public final Context context;

    public AdClickAction(AdPlacement placement, AdsHostViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.placement = placement;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (kind) {
            case 0:
                AdPlacement p0 = this.placement;
                String clickUrl = p0.getHouseClickUrl();
                // A null URL skips only the browser step. The dismiss below runs either way, so a
                // CLICK event is reported even when nothing is opened.
                if (clickUrl != null) {
                    AdsHostKt.openUrl(context, clickUrl);
                }
                // Runs after openUrl, so the URL is launched before the view model is told to
                // dismiss.
                this.viewModel.dismiss(p0, AdEvent.CLICK);
                obj = Unit.INSTANCE;
                return obj;
            default:
                AdPlacement adPlacement = this.placement;
                String clickUrl2 = adPlacement.getHouseClickUrl();
                if (clickUrl2 != null) {
                    AdsHostKt.openUrl(context, clickUrl2);
                }
                this.viewModel.dismiss(adPlacement, AdEvent.CLICK);
                obj = Unit.INSTANCE;
                return obj;
        }
    }
}
