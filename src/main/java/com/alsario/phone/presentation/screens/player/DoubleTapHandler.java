/*
 * Tells single taps from double taps for two screen sides, which share one pair of state holders:
 * the time of the last tap and the side it landed on. Each handler's side comes from variant,
 * where 0 is one side and any other value stands for side 1. Every tap runs exactly one of the two
 * callbacks and then records its own time and side. Both handlers must be given the same two state
 * objects for the cross-side check to work.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* A second tap on the same side (0 or 1) within 300 ms triggers the double-tap action. */
public final class DoubleTapHandler implements Function1 {
    public final Function0 $onDoubleTap;
    public final Function0 $onSingleTap;
    public final int variant;
    /**
     * Wall-clock time in milliseconds of the most recent tap on either side; both sides' handlers
     * read and write it.
     */
    public final MutableLongState $lastTapTime$delegate;
    /**
     * Holds the side (0 or 1) of the most recent tap; it is compared with this handler's own side.
     */
    public final MutableState $tapCount$delegate;

    public DoubleTapHandler(Function0 onDoubleTap, Function0 onSingleTap, MutableLongState lastTapTime, MutableState tapCount, int variant) {
        this.variant = variant;
        this.$onDoubleTap = onDoubleTap;
        this.$onSingleTap = onSingleTap;
        this.$lastTapTime$delegate = lastTapTime;
        this.$tapCount$delegate = tapCount;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        switch (i) {
            case 0: {
                long now = System.currentTimeMillis();
                // Example: taps on side 0 at 1000 and 1250 ms give 250 < 300 with a stored side of
                // 0, so the double-tap action runs. If the first tap was on side 1 instead, the
                // second one runs the single-tap action.
                if (now - this.$lastTapTime$delegate.getLongValue() < 300 && ((Number) this.$tapCount$delegate.getValue()).intValue() == 0) {
                    this.$onDoubleTap.invoke();
                } else {
                    this.$onSingleTap.invoke();
                }
                // The time and side are stored after every tap, including one that fired a double
                // tap. A third quick tap on the same side therefore fires another double tap.
                this.$lastTapTime$delegate.setLongValue(now);
                this.$tapCount$delegate.setValue(0);
                return Unit.INSTANCE;
            }
            default: {
                long now = System.currentTimeMillis();
                if (now - this.$lastTapTime$delegate.getLongValue() < 300 && ((Number) this.$tapCount$delegate.getValue()).intValue() == 1) {
                    this.$onDoubleTap.invoke();
                } else {
                    this.$onSingleTap.invoke();
                }
                this.$lastTapTime$delegate.setLongValue(now);
                this.$tapCount$delegate.setValue(1);
                return Unit.INSTANCE;
            }
        }
    }
}
