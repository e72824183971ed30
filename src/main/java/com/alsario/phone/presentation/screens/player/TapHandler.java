/*
 * Wraps a callback that takes no arguments as a one-argument function: the argument is ignored and
 * onTap is always invoked. Both variant branches do the same thing, so the value of variant has no
 * effect on the result.
 */
package com.alsario.phone.presentation.screens.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TapHandler implements Function1 {
    public final Function0 $onTap;
    public final int variant;

    public TapHandler(int variant, Function0 onTap) {
        this.variant = variant;
        this.$onTap = onTap;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        switch (i) {
            case 0:
                this.$onTap.invoke();
                break;
            default:
                this.$onTap.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
