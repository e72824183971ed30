/*
 * Captures the arguments of a CategoryFilterRow call so that Compose can run that row again by
 * invoking this function with a composer. Only the first argument, the Composer, is read. The
 * captured items, title, click handler and flags are passed through unchanged on every invocation.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvContentLambda implements Function2 {
    public final int variant;
    public final List items;
    public final String title;
    public final Function1 onItemClick;
    /**
     * Changed flags captured from the original call; invoke adjusts them before handing them on.
     */
    public final int changed;

    public LiveTvContentLambda(List list, String str, Function1 onItemClick, int changed, int variant) {
        this.variant = variant;
        this.items = list;
        this.title = str;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        // Both variants recompose the same category row.
        switch (variant) {
            case 0:
                {
                    // OR-ing in 1 marks the call as forced so the row recomposes, and
                    // updateChangedFlags adjusts the remaining bits before CategoryFilterRow
                    // receives them.
                    CategoryFilterRowKt.CategoryFilterRow(this.items, this.title, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    CategoryFilterRowKt.CategoryFilterRow(this.items, this.title, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
