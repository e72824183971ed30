/*
 * Turns an int callback into a no-argument action by fixing the index at construction. Each invoke
 * passes that same index, boxed as an Integer, and returns Unit.
 */
package com.alsario.phone.presentation.screens.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final Function1 callback;
    public final int index;

    public IntCallbackAction(Function1 callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
