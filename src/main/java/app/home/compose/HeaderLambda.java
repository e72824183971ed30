/*
 * Restart callback for two different composables that share one signature of text, color, modifier
 * and changed flags, all captured at construction.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.presentation.screens.home.components.HeroBannerKt;

public final class HeaderLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final int variant;
    public final String title;
    public final long color;
    public final int changed;

    public HeaderLambda(String title, long color, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other lambdas here, variant matters: 0 redraws ContentRowKt.MetadataPill, and
        // any other value, for example 1, redraws HeroBannerKt.showBadge.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches ignore the int argument and pass changed | 1 through
                // updateChangedFlags.
                ContentRowKt.MetadataPill(this.title, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                HeroBannerKt.showBadge(this.title, this.color, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
