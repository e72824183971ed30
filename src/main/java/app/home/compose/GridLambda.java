/*
 * Restart callback that redraws ContentRowKt.ContentRowWide with values captured at construction:
 * title, items, two callbacks, modifier, two flags, subtitle, a long and the changed bits.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class GridLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int changed;
    public final long durationMs;
    public final List items;
    public final boolean isFocused;
    public final boolean isSelected;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onSeeAll;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final String subtitle;
    public final String title;

    /**
     * Arguments reach ContentRowWide in constructor order, with isSelected before isFocused.
     * Swapping these two would still compile, since both are boolean.
     */
    public GridLambda(String title, List list, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onSeeAll, Modifier modifier, boolean isSelected, boolean isFocused, String subtitle, long durationMs, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.items = list;
        this.onItemClick = onItemClick;
        this.onSeeAll = onSeeAll;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.isFocused = isFocused;
        this.subtitle = subtitle;
        this.durationMs = durationMs;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so variant does not change the result.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The second invoke argument is read and discarded. ContentRowWide gets the saved
                // changed value with its lowest bit set, passed through updateChangedFlags.
                ContentRowKt.ContentRowWide(this.title, this.items, this.onItemClick, this.onSeeAll, this.modifier, this.isSelected, this.isFocused, this.subtitle, this.durationMs, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ContentRowKt.ContentRowWide(this.title, this.items, this.onItemClick, this.onSeeAll, this.modifier, this.isSelected, this.isFocused, this.subtitle, this.durationMs, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
