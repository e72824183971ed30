/*
 * Adapts a one-argument callback into a no-argument action. The constructor fixes kind, and each
 * invocation passes the constant tied to that kind to the callback, then returns Unit. The
 * callback is a raw Function1, so it must accept whatever type that kind sends.
 */
package com.alsario.phone.presentation.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Invokes the callback with a fixed argument chosen by kind.
public final class ConstantArgInvoker implements Function0 {
    /**
     * Mapping: 0 and 1 send Boolean.TRUE, 2 and 5 send null, 3 sends -1, 4 sends 1, and 6 sends an
     * empty string. 7 sends "classic", and any other value, negative included, sends "immersive".
     */
    public final int kind;
    public final Function1 callback;

    public ConstantArgInvoker(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (kind) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                obj = Unit.INSTANCE;
                return obj;
            case 1:
                this.callback.invoke(Boolean.TRUE);
                obj = Unit.INSTANCE;
                return obj;
            case 2:
                this.callback.invoke(null);
                obj = Unit.INSTANCE;
                return obj;
            case 3:
                // The int literal is boxed to an Integer before it reaches the raw Function1.
                this.callback.invoke(-1);
                obj = Unit.INSTANCE;
                return obj;
            case 4:
                this.callback.invoke(1);
                obj = Unit.INSTANCE;
                return obj;
            case 5:
                this.callback.invoke(null);
                obj = Unit.INSTANCE;
                return obj;
            case 6:
                this.callback.invoke("");
                obj = Unit.INSTANCE;
                return obj;
            case 7:
                this.callback.invoke("classic");
                obj = Unit.INSTANCE;
                return obj;
            default:
                this.callback.invoke("immersive");
                obj = Unit.INSTANCE;
                return obj;
        }
    }
}
