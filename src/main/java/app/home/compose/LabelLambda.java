/*
 * Restart callback that redraws ContentRowKt.SectionHeader with the stored text, content
 * description, style, enabled flag, color and click callback.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final String contentDescription;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int style;
    public final String text;
    public final int changed;

    public LabelLambda(String text, String contentDescription, int style, boolean enabled, long color, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.text = text;
        this.contentDescription = contentDescription;
        this.style = style;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is ignored and only changed | 1, run through updateChangedFlags, is
        // passed on. The same captured values are therefore reused on every redraw.
        ContentRowKt.SectionHeader(this.text, this.contentDescription, this.style, this.enabled, this.color, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
