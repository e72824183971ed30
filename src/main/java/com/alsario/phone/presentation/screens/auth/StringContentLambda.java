/*
 * Keeps a label and a value string and renders them as a row when invoked with a Composer:
 * CodeLoginScreenKt.InfoRow for variant 0 and PackagesScreenKt.DetailRow for any other variant.
 * Both take the same two strings, so one holder covers both screens.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.packages.PackagesScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {

    // Selects which composable the stored arguments are forwarded to.
    public final int variant;

    public final String label;

    public final String value;

    public final int changed;

    public StringContentLambda(String label, String value, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // Cast only to check that the argument is an Integer; the stored mask is used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Bit 0 forces the row to recompose when re-run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CodeLoginScreenKt.InfoRow(this.label, this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every nonzero variant renders the packages-screen row.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PackagesScreenKt.DetailRow(this.label, this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
