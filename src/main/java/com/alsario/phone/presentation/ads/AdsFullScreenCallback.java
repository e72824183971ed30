/*
 * Sends every full-screen ad callback to one AdsHostViewModel, tagged with the placement given at
 * construction, so each placement shown needs its own instance. Completion and failure both end in
 * dismiss and differ only in the AdEvent passed.
 */
package com.alsario.phone.presentation.ads;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alsario.phone.domain.model.AdEvent;
import com.alsario.phone.domain.model.AdPlacement;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

/**
 * Forwards full-screen ad callbacks to the host view model.
 */
public final class AdsFullScreenCallback extends FullScreenContentCallback {

    private final AdsHostViewModel viewModel;

    private final AdPlacement placement;

    public AdsFullScreenCallback(final AdsHostViewModel viewModel, final AdPlacement placement) {

        this.viewModel = viewModel;
        this.placement = placement;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        viewModel.markShown(placement);
    }

    @Override
    public final void onAdClicked() {
        // Unlike the other callbacks, a click does not call the view model directly; it launches
        // a new block built from the view model and placement in the view model's scope.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.reportClick(placement, continuation)
        );
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        viewModel.dismiss(placement, AdEvent.COMPLETE);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.Forest.w("Ad failed to show: " + adError.getMessage());
        viewModel.dismiss(placement, AdEvent.ERROR);
    }
}
