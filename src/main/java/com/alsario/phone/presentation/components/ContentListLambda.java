/*
 * Re-invokes one of two list composables with the captured items, click callback, modifier and
 * change flags when Compose calls it with a Composer. $classId picks the target: 0 and 1 both call
 * RailComponentsKt.WatchHistoryRail, and any other value calls
 * HomeComponentsKt.ContinueWatchingSection. Both targets take their arguments in the same order:
 * items, then the callback, then the modifier.
 */
package com.alsario.phone.presentation.components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.presentation.screens.home.HomeComponentsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ContentListLambda implements Function2 {
    public final int $$changed;
    /**
     * Passed unchanged as the one-argument click handler to whichever composable is chosen.
     */
    public final Function1 $onMovieClick;
    public final List $items;
    // Selects which lambda body invoke runs.
    public final int $classId;
    public final Modifier $modifier;

    public ContentListLambda(List list, Function1 function1, Modifier modifier, int i, int i2) {
        this.$classId = i2;
        this.$items = list;
        this.$onMovieClick = function1;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Every branch sets bit 0 of the captured flags before updateChangedFlags in the
                // same way, so the branches differ only in their target.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 function1 = this.$onMovieClick;
                Modifier modifier = this.$modifier;
                RailComponentsKt.WatchHistoryRail(this.$items, function1, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 function12 = this.$onMovieClick;
                Modifier modifier2 = this.$modifier;
                RailComponentsKt.WatchHistoryRail(this.$items, function12, modifier2, composer, changedFlags2);
                return Unit.INSTANCE;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 function13 = this.$onMovieClick;
                Modifier modifier3 = this.$modifier;
                HomeComponentsKt.ContinueWatchingSection(this.$items, function13, modifier3, composer, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
