/*
 * Reports the current size of the captured list, boxed as an Integer, on each invoke. All three
 * $classId branches return the same value, so an empty list gives 0 whatever the selector.
 */
package com.alsario.phone.presentation.components;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ListSizeLambda implements Function0 {
    public final List $items$inlined;
    // Selects which lambda body invoke runs.
    public final int $classId;

    public ListSizeLambda(List list, int i) {
        this.$classId = i;
        this.$items$inlined = list;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                return Integer.valueOf(this.$items$inlined.size());
            case 1:
                return Integer.valueOf(this.$items$inlined.size());
            default:
                return Integer.valueOf(this.$items$inlined.size());
        }
    }
}
