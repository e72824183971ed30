/*
 * Writes one fixed value into a Compose MutableState when invoked with no arguments, and caseIndex
 * chooses the value. Most cases store null, true or false. Case 2 stores a blank
 * ProfileEditorState and case 24 stores a blank ManagedProfile. The state is raw-typed, so its
 * readers must expect the type the chosen case writes. The action never reads the current value
 * and always returns Unit.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0<Unit> {

    /**
     * This MutableState is shared with whoever created the action, so every reader of the same
     * state sees the writes made here.
     */
    public final MutableState state;
    /**
     * The index is fixed at construction, which lets one class serve many different reset
     * callbacks by number.
     */
    public final int caseIndex;

    public ResetStateAction(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // Cases 0, 1, 3, 6, 16, 17, 18, 20 and 21 write null. Cases 5, 8, 9, 12, 14, 19, 23, 26
        // and 28 write true. Cases 4, 7, 10, 11, 13, 15, 22, 25 and 27 write false, just like the
        // default.
        switch (caseIndex) {
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // A new ProfileEditorState is created on every call, so repeated invocations never
                // share one editor object. Its strings start as "" and "#1E88E5", and its three
                // flags start as false.
                this.state.setValue(new ProfileEditorState(null, "", "#1E88E5", false, false, false));
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 24:
                // This case also builds a new object on each call. It uses the same "#1E88E5"
                // string as case 2, with 0 as the first argument and "" as the second.
                this.state.setValue(new ManagedProfile(0, "", "#1E88E5", false, false, null, false, null, false, false, null));
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(true);
                return Unit.INSTANCE;
            // Any index outside 0 to 28 lands here and writes false. For example, caseIndex 29 or
            // -1 behaves the same as case 4.
            default:
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
