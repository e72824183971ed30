/*
 * Runs when the forgot-password dialog's submit button is pressed. It marks the request as loading
 * and then schedules a LoginScreenKt$ForgotPasswordDialog$2$1$1$1 task through BuildersKt.launch on the
 * stored scope, handing it the submit callback, both texts and all four state holders.
 * ForgotPasswordDialogContentLambda builds and remembers this action.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ForgotPasswordSubmitAction implements Function0 {

    public final CoroutineScope scope;

    public final MutableState loadingState;

    public final Function2 onSubmit;

    public final String primaryText;

    public final String secondaryText;

    public final MutableState statusState;

    public final MutableState resultState;

    public final MutableState extraState;

    public ForgotPasswordSubmitAction(CoroutineScope scope, MutableState loadingState, Function2 onSubmit, String primaryText, String secondaryText, MutableState statusState, MutableState resultState, MutableState extraState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.onSubmit = onSubmit;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.statusState = statusState;
        this.resultState = resultState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        MutableState loadingState = this.loadingState;
        // Loading is set before the task is scheduled; since the dialog enables submit only while
        // not loading, the button is disabled from the next recomposition, before the task has
        // run.
        loadingState.setValue(bool);
        MutableState statusState = this.statusState;
        MutableState resultState = this.resultState;
        MutableState extraState = this.extraState;
        Function2 onSubmit = this.onSubmit;
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        // The task receives loadingState as well; this method never clears it, so returning to the
        // non-loading state is left to the task.
        LoginScreenKt$ForgotPasswordDialog$2$1$1$1 submitTask = new LoginScreenKt$ForgotPasswordDialog$2$1$1$1(onSubmit, primaryText, secondaryText, statusState, resultState, extraState, loadingState, null);
        BuildersKt.launch$default(this.scope, null, null, submitTask, 3, null);
        return Unit.INSTANCE;
    }
}
