/*
 * Calls back into a library list composable with the captured items and two item callbacks.
 * Variant 0 draws ContinueWatchingList and every other value draws FavoritesGrid.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ComposableListLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Flags recorded at construction; invoke ORs in 1 and runs them through updateChangedFlags
     * before passing them on.
     */
    public final int changed;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemRemove;
    public final int variant;

    public ComposableListLambda(List items, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onItemRemove, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemRemove = onItemRemove;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                LibraryScreenKt.ContinueWatchingList(this.items, this.onItemClick, this.onItemRemove, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                // Because this is the default branch, a variant of 2 or a negative value also
                // renders FavoritesGrid.
                LibraryScreenKt.FavoritesGrid(this.items, this.onItemClick, this.onItemRemove, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
