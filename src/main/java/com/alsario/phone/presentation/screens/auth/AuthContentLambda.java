/*
 * Stores a title, a content composable and a dismiss callback, and when invoked with a Composer
 * renders either AuthStates.InputDialog (variant 0) or ScanDeviceComposables.ManualEntryDialog
 * (any other variant) with them. Both dialogs take the same argument list, which lets one holder
 * serve both.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.devicelink.ScanDeviceComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthContentLambda implements Function2 {

    // Selects which dialog the stored arguments are forwarded to.
    public final int variant;

    public final String title;

    public final Function2 content;

    public final Function0 onDismiss;

    public final int changed;

    public AuthContentLambda(String title, Function2 content, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Setting bit 0 of changed forces the dialog to recompose instead of skipping when
                // it is re-run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AuthStates.InputDialog(this.title, this.content, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every variant other than 0, including negative numbers, renders the manual-entry
            // dialog.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScanDeviceComposables.ManualEntryDialog(this.title, this.content, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
