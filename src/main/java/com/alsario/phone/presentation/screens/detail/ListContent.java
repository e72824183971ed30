/*
 * Forwards a list and an item click callback to one of six list composables picked by variant. The
 * targets are RelatedContentSection, SectionShortcutRow, NotificationsList, devicesCard,
 * continueWatchingRow and watchHistoryRow. Each branch repeats the same steps: read the composer,
 * set bit 0 on the stored flags, call the target and return Unit.INSTANCE. The list is untyped, so each
 * target decides how to read its elements.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.home.HomeScreenComponents;
import com.alsario.phone.presentation.screens.notifications.NotificationsScreenKt;
import com.alsario.phone.presentation.screens.profile.ProfileComponentsKt;

import java.util.List;

public final class ListContent implements kotlin.jvm.functions.Function2 {
    // Selects which composable this shared lambda class invokes.
    public final int variant;
    /**
     * This is an untyped list, and its elements must be of the type the chosen target expects.
     */
    public final List $items;
    public final kotlin.jvm.functions.Function1 $onItemClick;
    public final int $$changed;

    /**
     * The parameter order here differs from the sibling classes: the flags and variant come first,
     * then the list and the callback.
     */
    public ListContent(int changed, int variant, List list, kotlin.jvm.functions.Function1 onItemClick) {
        this.variant = variant;
        this.$items = list;
        this.$onItemClick = onItemClick;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            // Variant 0 calls the detail screen's own related content section, while the other
            // variants call composables from other screens.
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.RelatedContentSection(this.$items, this.$onItemClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomeScreenComponents.SectionShortcutRow(this.$items, this.$onItemClick, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NotificationsScreenKt.NotificationsList(this.$items, this.$onItemClick, composer3, changedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Variants 3 and 4 both call ProfileComponentsKt and differ only in which row is
                // built.
                ProfileComponentsKt.devicesCard(this.$items, this.$onItemClick, composer4, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfileComponentsKt.continueWatchingRow(this.$items, this.$onItemClick, composer5, changedFlags5);
                return kotlin.Unit.INSTANCE;
            // Any variant outside 0 to 4 falls through to the watch history row, so an unexpected
            // value still renders that row instead of failing.
            default:
                Composer composer6 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfileComponentsKt.watchHistoryRow(this.$items, this.$onItemClick, composer6, changedFlags6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
