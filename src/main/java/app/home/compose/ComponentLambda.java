/*
 * Restart callback that redraws AdminHeroBanner with the list, two callbacks and the modifier
 * captured at construction. It takes the Composer and an int as its two arguments.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.presentation.screens.home.components.AdminHeroBannerKt;

import java.util.List;

public final class ComponentLambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int variant;
    public final List items;

    public ComponentLambda(List list, kotlin.jvm.functions.Function1 onSelect, Modifier modifier, kotlin.jvm.functions.Function1 onAction, int changed, int variant) {
        this.variant = variant;
        this.items = list;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants make the identical call, so variant has no effect on the output.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is ignored. The saved changed value gets its lowest bit set
                // before updateChangedFlags, and the call returns kotlin.Unit.INSTANCE.
                AdminHeroBannerKt.AdminHeroBanner(this.items, this.onSelect, this.modifier, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AdminHeroBannerKt.AdminHeroBanner(this.items, this.onSelect, this.modifier, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
