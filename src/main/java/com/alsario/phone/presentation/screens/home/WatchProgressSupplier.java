/*
 * Reads a watch-history item's progress lazily and returns it boxed as a Float. Variant 0 and any
 * other variant except 1 clamp the value into 0..1, while variant 1 returns it raw.
 */
package com.alsario.phone.presentation.screens.home;

import kotlin.ranges.RangesKt;

import com.alsario.phone.domain.model.WatchHistoryItem;

public final class WatchProgressSupplier implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final WatchHistoryItem item;

    public WatchProgressSupplier(WatchHistoryItem item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        WatchHistoryItem watchHistoryItem = this.item;
        switch (i) {
            case 0:
                return Float.valueOf(RangesKt.coerceIn(watchHistoryItem.getProgress(), 0.0f, 1.0f));
            case 1:
                // This value is not clamped: a stored progress of 1.2 comes back as 1.2 here but
                // as 1.0 from the other cases, and -0.1 comes back as -0.1 instead of 0.0.
                return Float.valueOf(watchHistoryItem.getProgress());
            default:
                return Float.valueOf(RangesKt.coerceIn(watchHistoryItem.getProgress(), 0.0f, 1.0f));
        }
    }
}
