/*
 * Forwards a no-argument call to the captured $onLicenses callback and returns Unit. Every
 * $classId branch, 0 to 6 and the default, makes the same call, so the selector never changes
 * behaviour. The callback runs exactly once per invoke.
 */
package com.alsario.phone.presentation.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final Function0 $onLicenses;
    // Selects which lambda body invoke runs.
    public final int $classId;

    public ActionLambda(int i, Function0 function0) {
        this.$classId = i;
        this.$onLicenses = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                // The constructor stores the callback without a check, so a null callback throws
                // NullPointerException here.
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            case 5:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            case 6:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
            default:
                this.$onLicenses.invoke();
                return Unit.INSTANCE;
        }
    }
}
