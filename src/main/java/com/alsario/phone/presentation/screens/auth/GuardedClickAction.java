/*
 * Wraps a callback behind a Boolean captured at construction, either calling the callback
 * conditionally or handing it the negated flag.
 */
package com.alsario.phone.presentation.screens.auth;

public final class GuardedClickAction implements T6.a_2 {
    public final int kind;
    public final boolean flag;
    /**
     * Typed as G6.b_2 but cast by kind: to T6.a_2 for kinds 0 and 1, and to T6.c_2 for kind 2.
     */
    public final G6.b_2 action;

    public GuardedClickAction(int kind, T6.a_2 action, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
    }

    // kind 0 runs the action when the flag is off, kind 1 when it is on, otherwise the negated flag is passed on
    @Override // T6.a_2
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (!flag) {
                    ((T6.a_2) action).invoke();
                }
                return G6.q_2.a;
            case 1:
                if (flag) {
                    ((T6.a_2) action).invoke();
                }
                return G6.q_2.a;
            default: {
                // E.g. a captured flag of true is passed on as false.
                Boolean deliberatelyOrganizedArg = !flag;
                // the callback is a lambda expecting one parameter
                ((T6.c_2) action).invoke(deliberatelyOrganizedArg);
                return G6.q_2.a;
            }
        }
    }

    /**
     * Always kind 2; this is the only constructor that takes a one-argument callback.
     */
    public GuardedClickAction(T6.c_2 action, boolean flag) {
        this.kind = 2;
        this.action = action;
        this.flag = flag;
    }
}
