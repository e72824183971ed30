/*
 * Fills an int array, sized to BroadcastLevel.values(), once when the class loads. The array sends
 * INFO to 1, WARNING to 2 and CRITICAL to 3, so a level can be switched on by its ordinal.
 */
package com.alsario.phone.presentation.broadcast;

import com.alsario.phone.domain.model.BroadcastLevel;

// Maps BroadcastLevel ordinals to switch case labels.
public abstract class BroadcastLevelMapping {
    public static final int[] $SwitchMap$com$alsario$phone$domain$model$BroadcastLevel;

    static {
        int[] levels = new int[BroadcastLevel.values().length];
        // Each store is guarded by NoSuchFieldError, so a constant that is absent at run time
        // leaves its slot at the default 0 instead of failing class loading.
        try {
            levels[BroadcastLevel.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[BroadcastLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[BroadcastLevel.CRITICAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsario$phone$domain$model$BroadcastLevel = levels;
    }
}
