/*
 * Routes one incoming value to a static DramaFeedViewModel handler chosen by variant. Variant 0
 * treats the value as RevokeInfo for onRevoke, 1 as ConnectionLimitInfo for onConnectionLimit, and
 * any other variant as SuspensionInfo for onPresenceStateChanged. Each cast is tied to the
 * variant, so a value of another type throws ClassCastException before the handler runs.
 */
package com.alsario.phone.presentation.screens.drama;

import session.ConnectionLimitInfo;
import session.RevokeInfo;
import session.SuspensionInfo;

import kotlin.jvm.functions.Function1;

public final class ViewModelEventHandler implements Function1 {
    public final int variant;
    public final DramaFeedViewModel viewModel;

    public ViewModelEventHandler(DramaFeedViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return DramaFeedViewModel.onRevoke(this.viewModel, (RevokeInfo) value);
            case 1:
                return DramaFeedViewModel.onConnectionLimit(this.viewModel, (ConnectionLimitInfo) value);
            default:
                return DramaFeedViewModel.onPresenceStateChanged(this.viewModel, (SuspensionInfo) value);
        }
    }
}
