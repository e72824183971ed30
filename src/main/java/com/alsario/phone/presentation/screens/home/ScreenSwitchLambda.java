/*
 * One restart lambda class redraws three different composables, chosen by the constructor used:
 * variant 0 redraws HomeScreenComponents.HomeHeader, 1 redraws LiveTVScreenKt.LiveTVHeader and 2
 * redraws ProfileScreenKt.sectionHeader. The untyped fields leading and extra hold a different
 * type in each variant, and invoke casts them back, so a slot filled by one constructor may only
 * be read by its matching case.
 */
package com.alsario.phone.presentation.screens.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

import com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt;
import com.alsario.phone.presentation.screens.profile.ProfileScreenKt;

public final class ScreenSwitchLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Fixed to 0, 1 or 2 by the constructors; any value other than 0 or 1 takes the sectionHeader
     * branch.
     */
    public final int variant;
    public final Object leading;
    public final String title;
    public final Object extra;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * In variants 0 and 1 this is a plain int argument, but in variant 2 it is the changed-flag
     * word, while flags is passed on as the final argument.
     */
    public final int value;
    public final int flags;

    public ScreenSwitchLambda(String title, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 secondAction, int value, Modifier modifier, int flags) {
        this.variant = 0;
        this.title = title;
        this.action = action;
        this.leading = secondAction;
        this.value = value;
        this.extra = modifier;
        this.flags = flags;
    }

    public ScreenSwitchLambda(String title, kotlin.jvm.functions.Function1 callback, int value, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 secondAction, int flags) {
        this.variant = 1;
        this.title = title;
        this.extra = callback;
        this.value = value;
        this.action = action;
        this.leading = secondAction;
        this.flags = flags;
    }

    public ScreenSwitchLambda(ImageVector imageVector, String title, String subtitle, kotlin.jvm.functions.Function0 action, int value, int flags) {
        this.variant = 2;
        this.leading = imageVector;
        this.title = title;
        this.extra = subtitle;
        this.action = action;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int updateChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenComponents.HomeHeader(this.title, this.action, (kotlin.jvm.functions.Function0) this.leading, this.value, (Modifier) this.extra, composer, updateChanged);
                return Unit.INSTANCE;
            case 1:
                int updateChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function0 nodeFactory = this.action;
                kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) this.leading;
                LiveTVScreenKt.LiveTVHeader(this.title, (kotlin.jvm.functions.Function1) this.extra, this.value, nodeFactory, nodeFactory2, composer, updateChanged2);
                return Unit.INSTANCE;
            default:
                // Here value, not flags, gets the force bit, because sectionHeader receives value
                // in the changed position. For example, value 0 becomes updateChangedFlags(1),
                // while flags goes through untouched as the last argument.
                int updateChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                kotlin.jvm.functions.Function0 nodeFactory3 = this.action;
                int defaultFlags = this.flags;
                ProfileScreenKt.sectionHeader((ImageVector) this.leading, this.title, (String) this.extra, nodeFactory3, composer, updateChanged3, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
