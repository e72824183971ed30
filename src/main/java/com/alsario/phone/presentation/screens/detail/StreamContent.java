/*
 * One class is shared by four composables that each take a string, a selection flag and a click
 * callback. They are the detail and series DescriptionSection functions, the player's
 * TrackOptionItem and ThemeOption. The variant chosen at construction decides which one invoke
 * calls. The captured values reach each target in the same order.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.player.PlayerControls;
import com.alsario.phone.presentation.screens.series.SeriesDetailScreenKt;

import settings.ThemeSelectorKt;

public final class StreamContent implements kotlin.jvm.functions.Function2 {
    // Selects which composable this shared lambda class invokes.
    public final int variant;
    /**
     * This string is the first argument of whichever target runs, and its meaning depends on that
     * target whatever the field name suggests.
     */
    public final String $title;
    /**
     * This flag is forwarded unchanged as the second argument of every target.
     */
    public final boolean $isSelected;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;

    public StreamContent(String str, boolean isSelected, kotlin.jvm.functions.Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.$title = str;
        this.$isSelected = isSelected;
        this.$onClick = onClick;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.DescriptionSection(this.$title, this.$isSelected, this.$onClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            // Variant 1 calls the player's TrackOptionItem, which lives outside the detail screen
            // package.
            case 1:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlayerControls.TrackOptionItem(this.$title, this.$isSelected, this.$onClick, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            // Variants 0 and 2 call same-named DescriptionSection functions in different screens,
            // so swapping the two numbers changes which screen's layout is used.
            case 2:
                Composer composer3 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SeriesDetailScreenKt.DescriptionSection(this.$title, this.$isSelected, this.$onClick, composer3, changedFlags3);
                return kotlin.Unit.INSTANCE;
            // Variant 3 and any other unlisted value reach ThemeOption.
            default:
                Composer composer4 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ThemeSelectorKt.ThemeOption(this.$title, this.$isSelected, this.$onClick, composer4, changedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
