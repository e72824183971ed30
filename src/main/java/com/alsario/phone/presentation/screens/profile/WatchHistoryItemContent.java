/*
 * Replays a card for one WatchHistoryItem with its click callback, and caseIndex chooses the
 * composable. Index 0 draws ProfileScreenKt.WatchHistoryCard, and any other value draws
 * ContinueWatchingCard. Both get the same item, callback and mask.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.WatchHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WatchHistoryItemContent implements Function2 {

    public final int caseIndex;
    public final WatchHistoryItem item;

    public final Function0 onClick;

    public final int changed;

    /**
     * caseIndex is the last parameter and comes right after the mask. Both are ints, so passing
     * them the other way round compiles but picks the wrong card and mask.
     */
    public WatchHistoryItemContent(WatchHistoryItem item, Function0 onClick, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = item;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int caseIndex = this.caseIndex;
        final Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The Composer is cast before the branch, so a wrong first argument fails the same way in
        // both cases.
        switch (caseIndex) {
            case 0: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.WatchHistoryCard(item, onClick, $composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.ContinueWatchingCard(item, onClick, $composer, $changed);
            }
                return Unit.INSTANCE;
        }
    }
}
