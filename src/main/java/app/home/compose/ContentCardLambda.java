/*
 * Restart callback that redraws ContentRowKt.WideContentCard for one ContentItem, using the color,
 * click callback, focus flag and modifier captured when it was built.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.domain.model.ContentItem;

public final class ContentCardLambda implements kotlin.jvm.functions.Function2 {
    public final ContentItem item;
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean focused;
    public final Modifier modifier;
    public final int changed;

    public ContentCardLambda(ContentItem contentItem, long color, kotlin.jvm.functions.Function0 onClick, boolean focused, Modifier modifier, int changed) {
        this.item = contentItem;
        this.color = color;
        this.onClick = onClick;
        this.focused = focused;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is read and dropped. The card receives changed with its lowest bit set
        // after updateChangedFlags, and the call always returns kotlin.Unit.INSTANCE.
        ContentRowKt.WideContentCard(this.item, this.color, this.onClick, this.focused, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
