/*
 * Reruns one of three composables with captured arguments: kind 0 a loading indicator, kind 1 a
 * media tab selector, and kind 2 a settings info row. Each constructor fixes the kind and fills
 * two Object fields and two int fields whose roles differ per kind. Each branch casts the objects
 * back to the types its constructor stored.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.presentation.screens.settings.SettingsComposables;

import java.util.List;

public final class SettingsUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * A Modifier for kind 0, a List for kind 1, or the value string for kind 2.
     */
    public final Object firstValue;
    public final Object secondValue;
    /**
     * Change flags for kind 0, or the int argument of the target for kinds 1 and 2.
     */
    public final int firstInt;
    /**
     * The defaults mask for kind 0, or the change flags for kinds 1 and 2.
     */
    public final int secondInt;

    public SettingsUpdateLambda(int firstInt, int secondInt, Modifier modifier, String text) {
        this.kind = 0;
        this.firstValue = modifier;
        this.secondValue = text;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt | 1);
                    String text = (String) secondValue;
                    int defaults = secondInt;
                    LoadingIndicator.showLoading((Modifier) firstValue, text, composer, updateChangedFlags, defaults);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondInt | 1);
                    com.alsario.phone.presentation.screens.media.MediaScreenKt.mediaTabSelector((List) firstValue,
                            firstInt, (kotlin.jvm.functions.Function1) secondValue, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondInt | 1);
                    // The label goes first and the value second, the reverse of their field order.
                    // firstInt fills the slot that ComposeContentLambda kind 4 fills with
                    // buildNumber.
                    SettingsComposables.InfoRow((String) secondValue, (String) firstValue, firstInt, composer,
                            updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public SettingsUpdateLambda(int firstInt, int secondInt, List list, kotlin.jvm.functions.Function1 callback) {
        this.kind = 1;
        this.firstValue = list;
        this.firstInt = firstInt;
        this.secondValue = callback;
        this.secondInt = secondInt;
    }

    public SettingsUpdateLambda(String label, String value, int firstInt, int secondInt) {
        this.kind = 2;
        this.secondValue = label;
        this.firstValue = value;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
