/*
 * Renders the button area of the forgot-password dialog. Once resultState holds a non-null string,
 * only a TextButton that runs onDismiss is shown. Before that, a submit TextButton is shown,
 * enabled only when enabled is true and AuthStates.isLoading reports loadingState as not loading.
 * The submit handler is a remembered ForgotPasswordSubmitAction, rebuilt only when the scope,
 * onSubmit or either text changes, so the button receives the same action instance across
 * recompositions.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ForgotPasswordDialogContentLambda implements Function2 {

    public final Function0 onDismiss;

    public final boolean enabled;

    public final CoroutineScope scope;

    public final Function2 onSubmit;

    public final String primaryText;

    public final String secondaryText;

    public final MutableState resultState;

    public final MutableState loadingState;

    public final MutableState statusState;

    public final MutableState extraState;

    public ForgotPasswordDialogContentLambda(Function0 onDismiss, boolean enabled, CoroutineScope scope, Function2 onSubmit, String primaryText, String secondaryText, MutableState resultState, MutableState loadingState, MutableState statusState, MutableState extraState) {
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.scope = scope;
        this.onSubmit = onSubmit;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.resultState = resultState;
        this.loadingState = loadingState;
        this.statusState = statusState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Compose skip check: when the low two bits of the flags equal 2 and the composer allows
        // skipping, this group is skipped whole.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1466009419, changedFlags, -1, "com.alsario.phone.presentation.screens.auth.ForgotPasswordDialog.<anonymous> (LoginScreen.kt:909)");
            }
            // Each branch opens its own replace group with a distinct key, so switching between
            // them replaces the slots instead of matching one branch's content against the
            // other's.
            if (((String) this.resultState.getValue()) != null) {
                composer.startReplaceGroup(-889082226);
                ComposableLambda buttonLabel = LoginScreenComposables.lambda_12;
                ButtonKt.TextButton(this.onDismiss, null, false, null, null, null, null, null, null, buttonLabel, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-888936092);
                // Example: with enabled true, the button is enabled while not loading and disabled
                // while loading; with enabled false, it stays disabled in both cases.
                boolean submitEnabled = this.enabled && !AuthStates.isLoading(this.loadingState);
                composer.startReplaceGroup(-167219473);
                // The non-short-circuit | makes every changed call run on each pass; each call
                // records its input, and a skipped call would leave its stored value stale.
                boolean inputsChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.onSubmit) | composer.changed(this.primaryText) | composer.changed(this.secondaryText);
                Object rememberedValue = composer.rememberedValue();
                // The action is rebuilt when an input changed or nothing has been remembered yet.
                // The state holders are not compared, so a reused action keeps the holders it was
                // created with.
                if (inputsChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ForgotPasswordSubmitAction(this.scope, this.loadingState, this.onSubmit, this.primaryText, this.secondaryText, this.statusState, this.resultState, this.extraState);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 submitAction = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // The label is a remembered composable lambda built around loadingState, passed as
                // the button's content.
                ButtonKt.TextButton(submitAction, null, submitEnabled, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-606110484, true, new ForgotPasswordButtonContent2(this.loadingState), composer, 54), composer, 805306368, 506);
                composer.endReplaceGroup();
            }
            // When tracing is on, the trace is closed before returning; both exits return the same
            // value.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
