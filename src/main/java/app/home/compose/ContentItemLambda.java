/*
 * Restart callback that redraws ContentRowKt.PremiumContentCard for one ContentItem, using the
 * color, click callback and modifier captured when it was built.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.domain.model.ContentItem;

public final class ContentItemLambda implements kotlin.jvm.functions.Function2 {
    public final ContentItem item;
    public final long color;
    public final int changed;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;

    public ContentItemLambda(ContentItem contentItem, long color, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int changed) {
        this.item = contentItem;
        this.color = color;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is ignored, and changed | 1 is what updateChangedFlags receives.
        ContentRowKt.PremiumContentCard(this.item, this.color, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
