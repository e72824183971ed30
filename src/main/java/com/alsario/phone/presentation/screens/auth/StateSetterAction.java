/*
 * Produces a no-argument action that writes one fixed kind of value into a MutableState, chosen by
 * variant: TRUE, FALSE, null, or the negation of the current value. Each call site fixes the
 * variant at construction, so a given instance always performs the same write.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.presentation.screens.packages.PackagesScreenKt;
import com.alsario.phone.presentation.screens.player.PlayerControls;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {

    // Selects which value is written to the state when invoked.
    public final int variant;

    public final MutableState state;

    public StateSetterAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch returns this same value once the write is done.
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Mapping: variants 1, 3, 5, 10, 12, 15, 18 and 26 write TRUE; 0, 2, 7, 11, 13, 14, 16,
        // 17, 25 and 27 write FALSE; 4 and 28 toggle; 6, 8, 9, 19 to 24 and every other number
        // write null.
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 4:
                // Unboxing fails with NullPointerException if the state holds null, so variant 4
                // needs a Boolean already stored; for example, TRUE becomes FALSE, and a second
                // call restores TRUE.
                boolean current = (Boolean) mutableState.getValue();
                mutableState.setValue(!current);
                break;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 6:
                // Writing null requires a holder whose readers accept a null value.
                mutableState.setValue(null);
                break;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 8:
                mutableState.setValue(null);
                break;
            case 9:
                mutableState.setValue(null);
                break;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 15:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 19:
                mutableState.setValue(null);
                break;
            case 20:
                mutableState.setValue(null);
                break;
            case 21:
                mutableState.setValue(null);
                break;
            case 22:
                mutableState.setValue(null);
                break;
            case 23:
                mutableState.setValue(null);
                break;
            case 24:
                mutableState.setValue(null);
                break;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 26:
                Set zeroDecimalCurrencies = PackagesScreenKt.ZeroDecimalCurrencies;
                mutableState.setValue(Boolean.TRUE);
                break;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 28:
                // Variant 28 reads the current value through PlayerControls.isToggled instead of
                // unboxing it directly, then stores the opposite.
                mutableState.setValue(!PlayerControls.isToggled(mutableState));
                break;
            // Unknown variants do not throw; they clear the state to null.
            default:
                mutableState.setValue(null);
                break;
        }
        return unit;
    }
}
