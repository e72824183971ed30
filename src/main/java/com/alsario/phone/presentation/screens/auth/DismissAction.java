/*
 * Wraps a callback and a MutableState into a single no-argument action whose behaviour depends on
 * variant. It may skip the callback while AuthStates.isLoading reports the state as loading. It
 * may run the callback and then set a Boolean state to false, or it may flip that Boolean and then
 * run the callback.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

    // Selects which action runs when invoked.
    public final int variant;

    public final Function0 callback;

    public final MutableState state;

    public DismissAction(Function0 callback, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Guards against acting during a load: while the state reports loading, the call
                // does nothing at all.
                if (!AuthStates.isLoading(this.state)) {
                    this.callback.invoke();
                }
                break;
            case 1:
                this.callback.invoke();
                // The callback runs before the state is cleared, so it still sees the old value if
                // it reads the state.
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.callback.invoke();
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.callback.invoke();
                this.state.setValue(Boolean.FALSE);
                break;
            default:
                // Toggling unboxes the current value, so the state must hold a non-null Boolean;
                // for example, TRUE becomes FALSE before the callback runs.
                this.state.setValue(!(Boolean) this.state.getValue());
                this.callback.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
