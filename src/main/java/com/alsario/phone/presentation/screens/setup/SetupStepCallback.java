/*
 * A zero-argument callback that, when invoked, calls SetupWizardScreenKt.advanceOrFinish with the
 * list, callback and MutableState captured at construction, then returns Unit. The constructor
 * takes the list first and the int last, while invoke passes list, callback, state.
 */
package com.alsario.phone.presentation.screens.setup;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Callback shared by two call sites; both variants run advanceOrFinish.
public final class SetupStepCallback implements Function0 {
    /**
     * Any int is accepted, and values other than 0 take the default branch.
     */
    public final int classId;
    public final Function0 $callback;
    public final List $items;
    /**
     * The caller's own MutableState object, not a copy, so reads and writes through it reach the
     * caller's state.
     */
    public final MutableState $state$delegate;

    public SetupStepCallback(List list, Function0 callback, MutableState mutableState, int i) {
        this.classId = i;
        this.$items = list;
        this.$callback = callback;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        List list = this.$items;
        MutableState mutableState = this.$state$delegate;
        Function0 callback = this.$callback;
        switch (i) {
            case 0:
                SetupWizardScreenKt.advanceOrFinish(list, callback, mutableState);
                return Unit.INSTANCE;
            default:
                SetupWizardScreenKt.advanceOrFinish(list, callback, mutableState);
                return Unit.INSTANCE;
        }
    }
}
