/*
 * Re-invokes one of three composables that take only a Modifier, using the captured modifier and
 * changed mask. Variant 0 draws CategoryScreenKt.EmptyCategoryState, 1 draws
 * HomeScreenComponents.ShimmerBox, and any other value draws CastPlayerUiKt.CastRouteButton. Like
 * the filter-chip block, each branch sets the lowest bit of the mask through updateChangedFlags
 * before the call.
 */
package com.alsario.phone.presentation.screens.category;

import app.cast.ui.CastPlayerUiKt;

public final class CategoryModifierLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;

    /**
     * i is the changed mask and i2 picks the composable; both are fixed for the life of the
     * instance.
     */
    public CategoryModifierLambda(androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There is no range check on the variant: any value other than 0 or 1, including a
        // negative one, draws the cast route button.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                CategoryScreenKt.EmptyCategoryState(this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                com.alsario.phone.presentation.screens.home.HomeScreenComponents.ShimmerBox(this.$modifier, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                CastPlayerUiKt.CastRouteButton(this.$modifier, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return kotlin.Unit.INSTANCE;
        }
    }
}
