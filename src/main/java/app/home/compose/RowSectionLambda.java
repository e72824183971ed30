/*
 * Restart callback that redraws ContentRowKt.ContentRow with values stored at construction: the
 * title, item list, click and see-all callbacks, modifier, highlight flag, subtitle and color.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class RowSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final long color;
    public final List items;
    public final boolean highlighted;
    public final String subtitle;
    public final int variant;
    public final String title;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function0 onSeeAll;
    public final Modifier modifier;

    /**
     * The parameter order here is the order ContentRow receives them in, with changed and variant
     * last. Both changed and variant stay out of the composable's own arguments until invoke.
     */
    public RowSectionLambda(String title, List list, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onSeeAll, Modifier modifier, boolean highlighted, String subtitle, long color, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.items = list;
        this.onItemClick = onItemClick;
        this.onSeeAll = onSeeAll;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.subtitle = subtitle;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // variant picks between two branches that make the same call, so it does not alter the
        // output.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The Composer argument is used, but the int argument is read and dropped. Only
                // the saved changed value reaches ContentRow, with its lowest bit set and passed
                // through updateChangedFlags.
                ContentRowKt.ContentRow(this.title, this.items, this.onItemClick, this.onSeeAll, this.modifier, this.highlighted, this.subtitle, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ContentRowKt.ContentRow(this.title, this.items, this.onItemClick, this.onSeeAll, this.modifier, this.highlighted, this.subtitle, this.color, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
