/*
 * Re-invokes BroadcastBanner with the captured modifier, view model and change flags when Compose
 * calls it with a Composer and an Integer. Both switch branches make the same call, so $classId
 * does not change the outcome.
 */
package com.alsario.phone.presentation.broadcast;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class BroadcastBannerLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final BroadcastViewModel $viewModel;
    // Selects which lambda body invoke runs.
    public final int $classId;

    public BroadcastBannerLambda(Modifier modifier, BroadcastViewModel broadcastViewModel, int i, int i2) {
        this.$classId = i2;
        this.$modifier = modifier;
        this.$viewModel = broadcastViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Bit 0 is set on the captured flags, and the result is normalised by
                // updateChangedFlags before the banner is composed again with it.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BroadcastViewModel broadcastViewModel = this.$viewModel;
                BroadcastBannerKt.BroadcastBanner(this.$modifier, broadcastViewModel, composer, changedFlags, 0);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BroadcastBannerKt.BroadcastBanner(this.$modifier, this.$viewModel, composer, changedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
