/*
 * A two-argument callback that clears a shared MutableState to null when its first argument is
 * true, and leaves it alone when that argument is false. The second argument is only cast to
 * String. Every caseIndex value runs the same steps, so the outcome depends only on the boolean.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanResetHandler implements Function2 {

    public final MutableState state;
    public final int caseIndex;

    public BooleanResetHandler(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0:
                // Unboxing needs p0 to be a non-null Boolean. A null fails with
                // NullPointerException, and any other type fails with ClassCastException.
                boolean dialogOpen0 = (boolean)((Boolean) p0);
                // The cast passes for null and for any String, but throws ClassCastException for
                // any other type, even though the text does not change what is written.
                p1 = (String) p1;
                // Example: invoked with (true, "1234"), the state becomes null. Invoked with
                // (false, "1234"), nothing is written, and Unit is still returned.
                if (dialogOpen0) {
                    this.state.setValue(null);
                }
                return Unit.INSTANCE;
            case 1:
                boolean dialogOpen1 = (boolean)((Boolean) p0);
                p1 = (String) p1;
                if (dialogOpen1) {
                    this.state.setValue(null);
                }
                return Unit.INSTANCE;
            case 2:
                boolean dialogOpen2 = (boolean)((Boolean) p0);
                p1 = (String) p1;
                if (dialogOpen2) {
                    this.state.setValue(null);
                }
                return Unit.INSTANCE;
            case 3:
                boolean dialogOpen3 = (boolean)((Boolean) p0);
                p1 = (String) p1;
                if (dialogOpen3) {
                    this.state.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                boolean dialogOpen4 = (boolean)((Boolean) p0);
                p1 = (String) p1;
                if (dialogOpen4) {
                    this.state.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
