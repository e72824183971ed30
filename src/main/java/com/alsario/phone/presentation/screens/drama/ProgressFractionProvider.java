/*
 * Turns a captured position and duration into a progress fraction each time it is invoked.
 */
package com.alsario.phone.presentation.screens.drama;

import kotlin.ranges.RangesKt;

import kotlin.jvm.functions.Function0;

/** Playback progress as a fraction clamped to [0, 1]; 0 when the duration is not positive. */
public final class ProgressFractionProvider implements Function0 {
    public final long durationMs;
    public final long positionMs;

    public ProgressFractionProvider(long durationMs, long positionMs) {
        this.durationMs = durationMs;
        this.positionMs = positionMs;
    }

    @Override
    public final Object invoke() {
        long duration = this.durationMs;
        // With durationMs 200000 and positionMs 50000, the float division gives 0.25F before
        // coerceIn is applied with bounds 0.0F and 1.0F. The positive-duration check comes first, so
        // no division by zero happens.
        return duration > 0L ? RangesKt.coerceIn((float) this.positionMs / duration, 0.0F, 1.0F) : 0.0F;
    }
}
