/*
 * Builds the secondary text button for the TOTP dialog, the profile PIN verification dialog and
 * the update dialog. The variant picks the branch, and the stored onClick is passed straight to
 * TextButton with no remember step. Variants 0 and 1 always emit a button, enabled only while the
 * flag is false. The last branch emits a button only when the flag is true.
 */
package com.alsario.phone.presentation.screens.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Secondary text-button content for the TOTP, profile PIN and update dialogs; the variant selects which dialog.
public final class DialogButtonLambda implements Function2 {

    /**
     * 0 and 1 pick the TOTP and PIN verification branches, and any other value takes the
     * update-dialog branch; the two-argument constructor always sets 2.
     */
    public final int variant;
    /**
     * In variants 0 and 1 true disables the button; in the update branch true is what makes the
     * button appear at all.
     */
    public final boolean flag;
    public final Function0 onClick;

    /**
     * Used for variants 0 and 1, where the caller supplies the variant.
     */
    public DialogButtonLambda(int i, Function0 nodeFactory, boolean z) {
        this.variant = i;
        this.onClick = nodeFactory;
        this.flag = z;
    }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            switch (variant) {
                case 0:
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Unchanged parameters while the composer is skipping mean the earlier output
                    // is kept and no button code runs.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(1256710377, intValue, -1, "com.alsario.phone.presentation.screens.auth.OidcTotpDialog.<anonymous> (OidcTotpDialog.kt:68)");
                        }
                        // The click handler is passed straight through, so a new onClick instance
                        // reaches TextButton on the next composition without any cache.
                        boolean z = !this.flag;
                        androidx.compose.runtime.internal.ComposableLambda composableLambda = com.alsario.phone.presentation.screens.auth.AuthComposables.lambda2;
                        androidx.compose.material3.ButtonKt.TextButton(this.onClick, null, z, null, null, null, null, null, null, composableLambda, composer, 805306368, 506);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                    int intValue2 = ((Number) obj2).intValue();
                    if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(1782857663, intValue2, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinVerificationDialog.<anonymous> (ProfileScreen.kt:1250)");
                        }
                        boolean z2 = !this.flag;
                        // Same enabled rule as variant 0; only the label lambda and the trace key
                        // differ.
                        androidx.compose.runtime.internal.ComposableLambda composableLambda2 = com.alsario.phone.presentation.screens.profile.ProfileScreenComposables.lambdaP;
                        androidx.compose.material3.ButtonKt.TextButton(this.onClick, null, z2, null, null, null, null, null, null, composableLambda2, composer2, 805306368, 506);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                    int intValue3 = ((Number) obj2).intValue();
                    if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-279980568, intValue3, -1, "com.alsario.phone.presentation.update.UpdateDialog.<anonymous> (UpdateDialog.kt:77)");
                        }
                        // When the flag is false this branch emits no button, only the trace start
                        // and end.
                        if (this.flag) {
                            androidx.compose.runtime.internal.ComposableLambda composableLambda3 = update.UpdateDialogComposables.textButtonContent;
                            androidx.compose.material3.ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, composableLambda3, composer3, 805306368, 510);
                        }
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
            }
        }

    /**
     * Fixes the variant at 2, which always lands in the update-dialog branch.
     */
    public DialogButtonLambda(boolean z, Function0 nodeFactory) {
        this.variant = 2;
        this.flag = z;
        this.onClick = nodeFactory;
    }
}
