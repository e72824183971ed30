/*
 * Re-runs a card for one WatchHistoryItem with its captured click and remove callbacks and its
 * modifier. Variant 0 draws HistoryCard and any other variant draws ContinueWatchingCard. The
 * branches differ only in which card function receives the same five captured values.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.domain.model.WatchHistoryItem;

public final class ComposableHistoryItemLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onRemove;
    public final Modifier modifier;
    /**
     * Flags from the first composition of the card. Each invoke sets their lowest bit and passes
     * them through updateChangedFlags.
     */
    public final int changed;
    public final WatchHistoryItem item;

    public ComposableHistoryItemLambda(WatchHistoryItem item, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onRemove, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.onClick = onClick;
        this.onRemove = onRemove;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                WatchHistoryItem historyItem = this.item;
                kotlin.jvm.functions.Function0 historyRemove = this.onRemove;
                Modifier historyModifier = this.modifier;
                // The item, remove callback and modifier are copied into locals first, but they
                // reach HistoryCard in the order the constructor took them, with onClick second.
                LibraryScreenKt.HistoryCard(historyItem, this.onClick, historyRemove, historyModifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                break;
            default:
                WatchHistoryItem continueItem = this.item;
                kotlin.jvm.functions.Function0 continueRemove = this.onRemove;
                Modifier continueModifier = this.modifier;
                LibraryScreenKt.ContinueWatchingCard(continueItem, this.onClick, continueRemove, continueModifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
