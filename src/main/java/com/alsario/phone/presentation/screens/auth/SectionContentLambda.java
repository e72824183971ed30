/*
 * Captures every argument of CodeLoginScreenKt.ActionButton, including its colour and inner
 * content lambda, so that invoking it with a Composer renders that button again with identical
 * inputs and a forced-recompose bit set.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final boolean flag;

    public final Modifier modifier;

    /**
     * Colour kept in the packed long form that Compose uses for Color values, and passed straight
     * through.
     */
    public final long color;

    public final ComposableLambda content;

    public final int changed;

    public SectionContentLambda(Function0 firstAction, Function0 secondAction, boolean flag, Modifier modifier, long color, ComposableLambda content, int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flag = flag;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces the button to recompose rather than skip when re-run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long color = this.color;
        ComposableLambda content = this.content;
        CodeLoginScreenKt.ActionButton(this.firstAction, this.secondAction, this.flag, this.modifier, color, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
