/*
 * Reruns one of three composables that take a title string, an action and a callback, using the
 * values and change flags captured at construction. Kind 0 shows PinGateDialog, 1 a year filter
 * row, and any other value a setup input row. The target functions take the flags first and the
 * text last, so each call reorders the stored fields to match.
 */
package com.alsario.phone.presentation.components;

import app.util.PinGateDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 callback;
    public final String text;
    public final int changed;

    /**
     * Fixes kind to 0, so this constructor always builds the PinGateDialog rerun.
     */
    public ActionUpdateLambda(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback, String text, int changed) {
        this.kind = 0;
        this.action = action;
        this.callback = callback;
        this.text = text;
        this.changed = changed;
    }

    /**
     * Takes the kind explicitly; values other than 0 and 1 select the setup input row.
     */
    public ActionUpdateLambda(String text, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    // Setting the lowest bit forces the rerun, whatever flags were stored.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    kotlin.jvm.functions.Function1 onValue = callback;
                    String title = text;
                    PinGateDialogKt.PinGateDialog(updateChangedFlags, action, onValue, composer, title);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String lineLabel = text;
                    kotlin.jvm.functions.Function1 onSetYear = callback;
                    com.alsario.phone.presentation.screens.media.MediaScreenKt.YearFilterRow(updateChangedFlags, action,
                            onSetYear, composer, lineLabel);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String title = text;
                    kotlin.jvm.functions.Function1 onValue = callback;
                    com.alsario.phone.presentation.screens.setup.SetupScreenKt.SetupInputRow(updateChangedFlags, action,
                            onValue, composer, title);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
