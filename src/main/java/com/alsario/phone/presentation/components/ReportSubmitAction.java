/*
 * Runs one of two no-argument actions over four untyped captured values, chosen by $classId.
 * Selector 0 calls submit on a ReportIssueViewModel with a String and two Longs. Any other
 * selector passes a Channel to a one-argument handler and then sets two MutableStates to null.
 */
package com.alsario.phone.presentation.components;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.domain.model.Channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportSubmitAction implements Function0 {
    public final Object $target;
    public final Object $argument;
    public final Object $firstExtra;
    public final Object $secondExtra;
    // Selects which lambda body invoke runs.
    public final int $classId;

    public ReportSubmitAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.$classId = i;
        this.$target = obj;
        this.$argument = obj2;
        this.$firstExtra = obj3;
        this.$secondExtra = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                ((ReportIssueViewModel) this.$target).submit((String) this.$argument, (Long) this.$firstExtra, (Long) this.$secondExtra);
                return Unit.INSTANCE;
            // The states are cleared only after the handler returns, so the handler still sees
            // their previous values.
            default:
                ((Function1) this.$target).invoke((Channel) this.$argument);
                ((MutableState) this.$firstExtra).setValue(null);
                ((MutableState) this.$secondExtra).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
