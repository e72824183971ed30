/*
 * Replays one of two PIN-entry composables from a stored label, an enabled flag and two callbacks,
 * when invoked with a Composer and an Integer. The constructor used fixes caseIndex. The one that
 * takes label first yields 0 and draws ProfileScreenKt.ProfilePinVerificationDialog. The one that
 * takes enabled first yields 1 and draws SetupWizardScreenKt.PinStep. Each target gets the stored
 * values in its constructor's order, then the Composer and the mask last.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.setup.SetupWizardScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionContent implements Function2 {

    /**
     * Only the constructors set this field, never from a parameter, so it can only be 0 or 1.
     */
    public final int caseIndex;
    public final String label;

    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function1<? super String, Unit> onClick;
    public final int changed;

    public ProfileSectionContent(String label, boolean enabled, Function0 onDismiss, Function1<? super String, Unit> onClick, int changed) {
        this.caseIndex = 0;
        this.label = label;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * This constructor takes the same parameters as the other one in a different order, and Java
     * picks between them by argument position alone. Swapping the boolean and the String at a call
     * site therefore selects the other composable.
     */
    public ProfileSectionContent(boolean enabled, String label, Function1<? super String, Unit> onClick, Function0 onDismiss, int changed) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0: {
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                // The stored mask gains its lowest bit before updateChangedFlags, the same as in
                // the other branch.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label = this.label;
                boolean enabled = this.enabled;
                ProfileScreenKt.ProfilePinVerificationDialog(label, enabled, onDismiss, onClick, $composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.enabled;
                String label = this.label;
                Function1 onClickAction = this.onClick;
                SetupWizardScreenKt.PinStep(enabled, label, onClickAction, onDismiss, $composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
