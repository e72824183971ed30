/*
 * Maps each Lifecycle.Event ordinal to a case number: ON_STOP to 1, ON_START to 2, and every other
 * event to 0, the array's default.
 */
package com.alsario.phone.presentation.screens.drama;

import androidx.lifecycle.Lifecycle;

/** Ordinal lookup table used when switching over lifecycle events. */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // If a constant is missing at runtime, the NoSuchFieldError is swallowed and that slot
        // stays 0, so the class still initializes.
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
