/*
 * Resets a MutableState and then calls one ProfileViewModel method, with caseIndex choosing the
 * pair. Index 0 writes false and logs out; any other index writes null and clears the error.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutOrClearAction implements Function0 {

    public final MutableState state;

    public final ProfileViewModel model;
    public final int caseIndex;

    public LogoutOrClearAction(ProfileViewModel model, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The state is written before the model call, so the change has already happened
                // even if logout throws.
                this.state.setValue(false);
                this.model.logout();
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                this.model.clearError();
                return Unit.INSTANCE;
        }
    }
}
