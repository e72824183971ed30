/*
 * Re-invokes CodeLoginScreenKt.StatusIndicator with a stored long value and flag each time it is
 * called with a Composer. It sets bit 0 of the stored changed mask so that the indicator is forced
 * to recompose.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final long value;
    public final boolean flag;
    public final int changed;

    public ComposableContentLambda(long value, boolean flag, int changed) {
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces recomposition; the rest of the mask is carried over from the original call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CodeLoginScreenKt.StatusIndicator(this.value, this.flag, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
