/*
 * A zero-argument callback that forwards to a ProfileViewModel: caseIndex 0 calls refresh and
 * every other index calls loadProfileData. Each path returns Unit, and the action keeps no state
 * of its own.
 */
package com.alsario.phone.presentation.screens.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileRefreshAction implements Function0 {

    public final ProfileViewModel model;

    public final int caseIndex;

    public ProfileRefreshAction(ProfileViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                this.model.refresh();
                return Unit.INSTANCE;
            // Any nonzero index falls through to loadProfileData, negative ones included.
            default:
                this.model.loadProfileData();
                return Unit.INSTANCE;
        }
    }
}
