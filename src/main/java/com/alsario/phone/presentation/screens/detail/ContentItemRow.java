/*
 * Renders one content item with a click callback through one of two cards. Variant 0 uses the
 * detail screen's RelatedContentCard, and any other value uses the events screen's eventCard. The
 * item, callback and flags are captured at construction and passed on unchanged each time invoke
 * runs.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.ContentItem;
import com.alsario.phone.presentation.screens.events.EventsScreenKt;

public final class ContentItemRow implements kotlin.jvm.functions.Function2 {
    // Selects which composable this shared lambda class invokes.
    public final int variant;
    /**
     * The same item type feeds both cards, so either target can be chosen without converting the
     * item.
     */
    public final ContentItem $item;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;

    public ContentItemRow(ContentItem contentItem, kotlin.jvm.functions.Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.$item = contentItem;
        this.$onClick = onClick;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                // Bit 0 is set on the stored flags first, so a stored 8 becomes 9.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.RelatedContentCard(this.$item, this.$onClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            // All non-zero variants, including negative ones, use eventCard.
            default:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EventsScreenKt.EventCard(this.$item, this.$onClick, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
