/*
 * Captures StepIndicator's arguments and its changed flags, so the composable can be called again
 * with the same currentStep and stepCount when its scope recomposes.
 */
package com.alsario.phone.presentation.screens.setup;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

// Restarts the step indicator composable when its recompose scope is invalidated.
public final class SetupContentRestartLambda implements Function2 {
    public final int $currentStep;
    public final int $stepCount;
    /**
     * Flags from the original call, kept so the restarted call passes the same change information.
     */
    public final int $$changed;

    public SetupContentRestartLambda(int currentStep, int stepCount, int changed) {
        this.$currentStep = currentStep;
        this.$stepCount = stepCount;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // ORing in 1 sets the force bit, and updateChangedFlags adjusts the flags for a restarted
        // call, so StepIndicator runs instead of skipping.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SetupWizardScreenKt.StepIndicator(this.$currentStep, this.$stepCount, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
