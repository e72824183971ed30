/*
 * Restart callback that redraws ContentRowKt.SmallBadge with the stored text and color. It ignores
 * its int argument and passes changed, with the lowest bit set, through updateChangedFlags.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitleLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final long color;
    public final int changed;

    public TitleLambda(String text, long color, int changed) {
        this.text = text;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ContentRowKt.SmallBadge(this.text, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
