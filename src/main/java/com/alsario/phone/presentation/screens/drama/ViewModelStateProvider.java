/*
 * Adapts three static DramaFeedViewModel reads to Function0, chosen by the variant fixed at
 * construction. Variant 0 calls createInitialState, 1 calls hasPreventDeletionNotice, and any
 * other value calls getPreventDeletionString, each on the captured view model, and the result is
 * returned unchanged.
 */
package com.alsario.phone.presentation.screens.drama;

import kotlin.jvm.functions.Function0;

public final class ViewModelStateProvider implements Function0 {
    public final int variant;
    public final DramaFeedViewModel viewModel;

    public ViewModelStateProvider(DramaFeedViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DramaFeedViewModel.createInitialState(this.viewModel);
            case 1:
                return DramaFeedViewModel.hasPreventDeletionNotice(this.viewModel);
            default:
                return DramaFeedViewModel.getPreventDeletionString(this.viewModel);
        }
    }
}
