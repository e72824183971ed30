/*
 * Re-invokes one of three confirm dialogs with the title and two callbacks it captured. Variant 0
 * calls RemoveHistoryConfirmDialog, variant 1 calls RemoveConfirmDialog, and any other value falls
 * through to PackagesScreenKt.CancelSubscriptionDialog.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.packages.PackagesScreenKt;

public final class ComposableDialogLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Changed flags captured from the original call; invoke reuses them rather than the flags it
     * is given.
     */
    public final int changed;
    public final String title;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int variant;

    public ComposableDialogLambda(String title, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Each branch sets the lowest bit of the saved flags and passes the result through
                // updateChangedFlags before calling the dialog, so the same adjustment applies to
                // all three.
                LibraryScreenKt.RemoveHistoryConfirmDialog(this.title, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                LibraryScreenKt.RemoveConfirmDialog(this.title, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                PackagesScreenKt.CancelSubscriptionDialog(this.title, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
