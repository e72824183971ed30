/*
 * Builds the confirm text button for four different dialogs, chosen by variant: the TOTP login
 * dialog, the profile editor, profile PIN verification and the profile PIN prompt. Compose calls
 * invoke with a Composer and a changed-bitmask. Each branch either skips recomposition or
 * remembers a StateCallbackAction built from the shared callback and MutableState. It then passes
 * that action as the click handler of a TextButton. The branches differ in the integer handed to
 * StateCallbackAction, in which inputs key the remembered action, and in how the enabled state is
 * computed from the flag and the state's text.
 */
package com.alsario.phone.presentation.screens.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Confirm-button content for the TOTP and profile PIN dialogs; the variant selects which dialog.
public final class TotpDialogButtonLambda implements Function2 {

    /**
     * Selects the branch: 0 is the TOTP dialog, 1 the profile editor, 2 PIN verification, and any
     * other value falls through to the PIN prompt branch.
     */
    public final int variant;
    /**
     * Handed to every StateCallbackAction and used as a remember key, so passing a new callback
     * instance rebuilds the click action.
     */
    public final Function1 callbacks;
    /**
     * Variant 0 uses this directly as the button's enabled state; variants 1 and later negate it,
     * so there true disables the button.
     */
    public final boolean enabled;
    /**
     * Every branch passes this to the click action; variants 2 and later also read it as a String,
     * so it must hold a String or the cast throws ClassCastException.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * Takes the callback, state, flag and variant; the constructor below takes the flag before the
     * state, but both fill the same four fields.
     */
    public TotpDialogButtonLambda(Function1 function1, androidx.compose.runtime.MutableState mutableState, boolean z, int i) {
        this.variant = i;
        this.callbacks = function1;
        this.state = mutableState;
        this.enabled = z;
    }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            switch (variant) {
                case 0:
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Low two bits equal to 2 means no parameter changed, so while the composer is
                    // skipping the previous output is reused and nothing below runs.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Tracing runs only when a trace is active, and every traceEventStart here
                        // is matched by traceEventEnd before the branch returns.
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(1521357867, intValue, -1, "com.alsario.phone.presentation.screens.auth.OidcTotpDialog.<anonymous> (OidcTotpDialog.kt:63)");
                        }
                        // The replace group gives the remembered action its own slot group, so
                        // startReplaceGroup and endReplaceGroup must stay paired around the
                        // remember.
                        composer.startReplaceGroup(-1297591509);
                        Function1 function1 = this.callbacks;
                        boolean changed = composer.changed(function1);
                        Object rememberedValue = composer.rememberedValue();
                        // The action is rebuilt on first composition, when the slot is empty, or
                        // when the callback changed; this variant does not key on the state.
                        if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Each branch passes a different trailing number (1, 3, 5, 6) to
                            // StateCallbackAction alongside the same callback and state.
                            rememberedValue = new com.alsario.phone.presentation.components.StateCallbackAction(function1, this.state, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 nodeFactory = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        boolean z = this.enabled;
                        androidx.compose.runtime.internal.ComposableLambda composableLambda = com.alsario.phone.presentation.screens.auth.AuthComposables.lambda1;
                        // The remembered action becomes the click handler, the flag sets enabled
                        // as-is, and AuthComposables.lambda1 supplies the label.
                        androidx.compose.material3.ButtonKt.TextButton(nodeFactory, null, z, null, null, null, null, null, null, composableLambda, composer, 805306368, 506);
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
                            androidx.compose.runtime.ComposerKt.traceEventStart(-1527525398, intValue2, -1, "com.alsario.phone.presentation.screens.profile.ProfileEditorDialog.<anonymous> (ProfileScreen.kt:1116)");
                        }
                        composer2.startReplaceGroup(-1610442230);
                        Function1 function12 = this.callbacks;
                        // The bitwise | makes both changed calls run on every pass, so the
                        // composer records both keys in the same slot order each time; a
                        // short-circuit would skip the second one.
                        boolean changed2 = composer2.changed(function12) | composer2.changed(this.state);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changed2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue2 = new com.alsario.phone.presentation.components.StateCallbackAction(function12, this.state, 3);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        Function0 nodeFactory2 = (Function0) rememberedValue2;
                        composer2.endReplaceGroup();
                        // Enabled only while the flag is false; the state's content plays no part
                        // in this variant.
                        androidx.compose.material3.ButtonKt.TextButton(nodeFactory2, null, !this.enabled, null, null, null, null, null, null, com.alsario.phone.presentation.screens.profile.ProfileScreenComposables.lambdaD, composer2, 805306368, 506);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                case 2:
                    androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                    int intValue3 = ((Number) obj2).intValue();
                    if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(1284300861, intValue3, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinVerificationDialog.<anonymous> (ProfileScreen.kt:1242)");
                        }
                        composer3.startReplaceGroup(514968776);
                        Function1 function13 = this.callbacks;
                        boolean changed3 = composer3.changed(function13) | composer3.changed(this.state);
                        Object rememberedValue3 = composer3.rememberedValue();
                        if (changed3 || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue3 = new com.alsario.phone.presentation.components.StateCallbackAction(function13, this.state, 5);
                            composer3.updateRememberedValue(rememberedValue3);
                        }
                        Function0 nodeFactory3 = (Function0) rememberedValue3;
                        composer3.endReplaceGroup();
                        // Needs the flag false and exactly four characters: "123" leaves the
                        // button disabled, "1234" enables it, and a true flag disables it whatever
                        // the text.
                        androidx.compose.material3.ButtonKt.TextButton(nodeFactory3, null, !this.enabled && ((String) this.state.getValue()).length() == 4, null, null, null, null, null, null, com.alsario.phone.presentation.screens.profile.ProfileScreenComposables.lambdaO, composer3, 805306368, 506);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                    int intValue4 = ((Number) obj2).intValue();
                    if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-1339887387, intValue4, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinPrompt.<anonymous> (ProfileSelectionScreen.kt:217)");
                        }
                        composer4.startReplaceGroup(57722697);
                        Function1 function14 = this.callbacks;
                        boolean changed4 = composer4.changed(function14);
                        Object rememberedValue4 = composer4.rememberedValue();
                        // The state is read into a local once and used both for building the
                        // action and for the length check below.
                        androidx.compose.runtime.MutableState mutableState = this.state;
                        // Like variant 0, this keys only on the callback, so a change of state
                        // instance alone keeps the old action.
                        if (changed4 || rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue4 = new com.alsario.phone.presentation.components.StateCallbackAction(function14, mutableState, 6);
                            composer4.updateRememberedValue(rememberedValue4);
                        }
                        Function0 nodeFactory4 = (Function0) rememberedValue4;
                        composer4.endReplaceGroup();
                        // Same rule as variant 2 with the operands swapped, so the state's text is
                        // read even when the flag is true.
                        androidx.compose.material3.ButtonKt.TextButton(nodeFactory4, null, ((String) mutableState.getValue()).length() == 4 && !this.enabled, null, null, null, null, null, null, com.alsario.phone.presentation.screens.profile.ProfilePinDialogComposables.dialogLambdaA, composer4, 805306368, 506);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
            }
        }

    /**
     * Alternate argument order; it sets the same fields as the first constructor.
     */
    public TotpDialogButtonLambda(Function1 function1, boolean z, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.callbacks = function1;
        this.enabled = z;
        this.state = mutableState;
    }
}
