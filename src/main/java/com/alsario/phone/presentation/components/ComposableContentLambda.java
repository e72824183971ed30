/*
 * Re-invokes one of two composables with captured arguments, chosen by the $classId that each
 * constructor fixes. The List constructor leads to RailComponentsKt.PosterRail, and the
 * constructor taking two Longs and a ReportIssueViewModel leads to
 * ReportIssueDialogKt.ReportIssueDialog. Shared fields hold different types for each target and
 * invoke casts them back. Each field must therefore be filled by the matching constructor.
 */
package com.alsario.phone.presentation.components;

import kotlin.Function;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableContentLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Holds the trailing String title for the rail, or the first Long for the report dialog.
     */
    public final Object $extraTitle;
    public final String $icon;
    /**
     * Holds the one-argument item handler for the rail, or the no-argument cancel callback for the
     * dialog.
     */
    public final Function $onCancel;
    public final Function0 $onClick;
    // A List for the rail, a Long for the report dialog.
    public final Object $payload;
    // Selects which lambda body invoke runs.
    public final int $classId;
    // A Modifier for the rail, a ReportIssueViewModel for the report dialog.
    public final Object $modifierOrViewModel;

    public ComposableContentLambda(String str, Long l, Long l2, Function0 onClick, Function0 onCancel, ReportIssueViewModel reportIssueViewModel, int i, int i2) {
        // Fixed at 1, so invoke takes the report-dialog branch.
        this.$classId = 1;
        this.$icon = str;
        this.$extraTitle = l;
        this.$payload = l2;
        this.$onClick = onClick;
        this.$onCancel = onCancel;
        this.$modifierOrViewModel = reportIssueViewModel;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str = (String) this.$extraTitle;
                int i = this.$$default;
                // PosterRail takes its arguments in a different order from the fields: icon, list,
                // item handler and modifier, then the no-argument action and the title.
                RailComponentsKt.PosterRail(this.$icon, (List) this.$payload, (Function1) this.$onCancel, (Modifier) this.$modifierOrViewModel, this.$onClick, str, composer, changedFlags, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReportIssueViewModel reportIssueViewModel = (ReportIssueViewModel) this.$modifierOrViewModel;
                int i2 = this.$$default;
                ReportIssueDialogKt.ReportIssueDialog(this.$icon, (Long) this.$extraTitle, (Long) this.$payload, this.$onClick, (Function0) this.$onCancel, reportIssueViewModel, composer2, changedFlags2, i2);
                return Unit.INSTANCE;
        }
    }

    public ComposableContentLambda(String str, List list, Function1 function1, Modifier modifier, Function0 action, String str2, int i, int i2) {
        // Fixed at 0, so invoke takes the poster-rail branch.
        this.$classId = 0;
        this.$icon = str;
        this.$payload = list;
        this.$onCancel = function1;
        this.$modifierOrViewModel = modifier;
        this.$onClick = action;
        this.$extraTitle = str2;
        this.$$changed = i;
        this.$$default = i2;
    }
}
