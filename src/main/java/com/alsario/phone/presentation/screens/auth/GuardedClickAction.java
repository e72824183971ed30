/*
 * Wraps a callback behind a Boolean captured at construction, either calling the callback
 * conditionally or handing it the negated flag.
 */
package com.alsario.phone.presentation.screens.auth;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GuardedClickAction implements Function0 {
    public final int kind;
    public final boolean flag;
    /**
     * Typed as Function but cast by kind: to Function0 for kinds 0 and 1, and to Function1 for kind 2.
     */
    public final Function action;

    public GuardedClickAction(int kind, Function0 action, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
    }

    // kind 0 runs the action when the flag is off, kind 1 when it is on, otherwise the negated flag is passed on
    @Override // Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (!flag) {
                    ((Function0) action).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (flag) {
                    ((Function0) action).invoke();
                }
                return Unit.INSTANCE;
            default: {
                // E.g. a captured flag of true is passed on as false.
                Boolean deliberatelyOrganizedArg = !flag;
                // the callback is a lambda expecting one parameter
                ((Function1) action).invoke(deliberatelyOrganizedArg);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always kind 2; this is the only constructor that takes a one-argument callback.
     */
    public GuardedClickAction(Function1 action, boolean flag) {
        this.kind = 2;
        this.action = action;
        this.flag = flag;
    }
}
