/*
 * Binds one watch-history item to a callback, so a click handler needs no arguments. Each invoke
 * calls the callback exactly once and returns Unit.
 */
package com.alsario.phone.presentation.screens.home;

import kotlin.Unit;

import com.alsario.phone.domain.model.WatchHistoryItem;

public final class WatchItemAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final WatchHistoryItem item;

    public WatchItemAction(kotlin.jvm.functions.Function1 callback, WatchHistoryItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        WatchHistoryItem watchHistoryItem = this.item;
        kotlin.jvm.functions.Function1 function1 = this.callback;
        // Variants 2 and 4 pass the item's content id to the callback. Every other variant,
        // including unknown ones, passes the whole WatchHistoryItem, so the callback's expected
        // argument type must match the variant chosen at construction.
        switch (i) {
            case 0:
                function1.invoke(watchHistoryItem);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(watchHistoryItem);
                return Unit.INSTANCE;
            case 2:
                function1.invoke(watchHistoryItem.getContentId());
                return Unit.INSTANCE;
            case 3:
                function1.invoke(watchHistoryItem);
                return Unit.INSTANCE;
            case 4:
                function1.invoke(watchHistoryItem.getContentId());
                return Unit.INSTANCE;
            case 5:
                function1.invoke(watchHistoryItem);
                return Unit.INSTANCE;
            default:
                function1.invoke(watchHistoryItem);
                return Unit.INSTANCE;
        }
    }
}
