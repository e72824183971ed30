/*
 * Holds a boolean and two callbacks, and when invoked with a Composer renders
 * CodeLoginScreenKt.ActionRow for variant 0 or ScanDeviceComposables.CameraPermissionRationale for
 * any other variant. The stored values are passed unchanged and in the same order to either
 * composable.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.devicelink.ScanDeviceComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthBlockLambda implements Function2 {

    // Selects which composable the stored arguments are forwarded to.
    public final int variant;

    public final boolean flag;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final int changed;

    public AuthBlockLambda(boolean flag, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Bit 0 set on changed forces the row to recompose on this re-run instead of being
                // skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CodeLoginScreenKt.ActionRow(this.flag, this.firstAction, this.secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // All nonzero variants end up here.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScanDeviceComposables.CameraPermissionRationale(this.flag, this.firstAction, this.secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
