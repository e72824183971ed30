/*
 * Reruns one of two composables with captured arguments: kind 0 an error view with a message and a
 * click action, kind 1 a home row of items. The two constructors set kind and decide what the
 * shared fields mean, and the roles of the two int fields swap between kinds.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.presentation.screens.home.HomeScreenComponents;

import java.util.List;

public final class ItemUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * A String message for kind 0, or a List of items for kind 1.
     */
    public final Object value;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    /**
     * Kind 0: change flags. Kind 1: an int argument passed to ItemsRow.
     */
    public final int firstInt;
    /**
     * Kind 0: defaults mask. Kind 1: change flags.
     */
    public final int secondInt;

    public ItemUpdateLambda(String text, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int firstInt, int secondInt) {
        this.kind = 0;
        this.value = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt | 1);
                    Modifier modifier = this.modifier;
                    int defaults = secondInt;
                    ErrorView.showError((String) value, onClick, modifier, composer, updateChangedFlags, defaults);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    // The flags come from secondInt here, because firstInt carries the ItemsRow
                    // argument.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondInt | 1);
                    kotlin.jvm.functions.Function0 onClick = this.onClick;
                    Modifier modifier = this.modifier;
                    HomeScreenComponents.ItemsRow((List) value, firstInt, onClick, modifier, composer,
                            updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 1. Passing a List here and a String to the other constructor keeps the cast of
     * value in invoke valid.
     */
    public ItemUpdateLambda(List list, int firstInt, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int secondInt) {
        this.kind = 1;
        this.value = list;
        this.firstInt = firstInt;
        this.onClick = onClick;
        this.modifier = modifier;
        this.secondInt = secondInt;
    }
}
