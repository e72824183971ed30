/*
 * Hosts either the full detail screen or the casting overlay, and which one is fixed by the
 * constructor that built the instance. Both constructors fill the same general-purpose fields with
 * different types. invoke casts them back according to the variant before calling
 * DetailScreenKt.DetailScreen or CastPlayerUiKt.CastingOverlay. A field's meaning therefore
 * depends on the variant, whatever its name suggests.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.cast.ui.CastPlayerUiKt;
import app.cast.ui.CastState;

public final class DetailContentHost implements kotlin.jvm.functions.Function2 {
    // 0 renders the detail screen, 1 the casting overlay; set by the constructor used.
    public final int variant;
    public final kotlin.jvm.functions.Function0 state;
    /**
     * This holds a function for DetailScreen in variant 0 and a CastState in variant 1.
     */
    public final Object first;
    /**
     * This holds a function for DetailScreen in variant 0 and the overlay's String in variant 1.
     */
    public final Object second;
    /**
     * This holds the detail content in variant 0 and the overlay content in variant 1, and invoke
     * casts it back to the matching type.
     */
    public final kotlin.Function content;
    public final kotlin.jvm.functions.Function1 callbacks;
    /**
     * This holds a DetailViewModel in variant 0 but the overlay's Modifier in variant 1.
     */
    public final Object viewModel;
    public final int $$changed;

    public DetailContentHost(kotlin.jvm.functions.Function0 state, kotlin.jvm.functions.Function3 first, kotlin.jvm.functions.Function3 second, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 callbacks, DetailViewModel detailViewModel, int changed) {
        this.variant = 0;
        this.state = state;
        this.first = first;
        this.second = second;
        this.content = content;
        this.callbacks = callbacks;
        this.viewModel = detailViewModel;
        this.$$changed = changed;
    }

    /**
     * The assignment order differs from the first constructor, but each field lands where the
     * variant 1 branch of invoke expects it.
     */
    public DetailContentHost(CastState castState, String str, kotlin.jvm.functions.Function0 state, kotlin.jvm.functions.Function1 callbacks, kotlin.jvm.functions.Function0 content, Modifier modifier, int changed) {
        this.variant = 1;
        this.first = castState;
        this.second = str;
        this.state = state;
        this.callbacks = callbacks;
        this.content = content;
        this.viewModel = modifier;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                kotlin.jvm.functions.Function1 function1 = this.callbacks;
                DetailViewModel detailViewModelValue = (DetailViewModel)this.viewModel;

                // These casts succeed because the first constructor stored exactly these types. An
                // instance from the second constructor never reaches this branch, since its
                // variant is 1.
                DetailScreenKt.DetailScreen(this.state, (kotlin.jvm.functions.Function3)this.first, (kotlin.jvm.functions.Function3)this.second, (kotlin.jvm.functions.Function2)this.content, function1, detailViewModelValue, composer, changedFlags, 0);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                kotlin.jvm.functions.Function0 overlayContent = (kotlin.jvm.functions.Function0)this.content;
                Modifier modifier = (Modifier)this.viewModel;

                // The overlay takes the CastState and string first, then the state function, the
                // callbacks, the content and the modifier.
                CastPlayerUiKt.CastingOverlay((CastState)this.first, (String)this.second, this.state, this.callbacks, overlayContent, modifier, composer2, changedFlags2, 0);
                return kotlin.Unit.INSTANCE;
        }
    }
}
