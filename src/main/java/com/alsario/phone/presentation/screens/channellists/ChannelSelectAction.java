/*
 * Turns a one-argument channel callback into a no-argument action by capturing the channel it
 * should receive.
 */
package com.alsario.phone.presentation.screens.channellists;

import com.alsario.phone.domain.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelSelectAction implements Function0 {
    // Every mode passes the channel to the callback
    public final int mode;
    public final Function1 callback;
    public final Channel channel;

    /**
     * Returns Unit whatever the callback itself returned.
     */
    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public ChannelSelectAction(Function1 function1, Channel channel, int i) {
        this.mode = i;
        this.callback = function1;
        this.channel = channel;
    }

    /**
     * Whatever the mode, each call passes the captured channel to the callback once and discards
     * the callback's result.
     */
    public final void perform() {
        int i = this.mode;
        if (i == 0) {
            this.callback.invoke(this.channel);
        } else if (i == 1) {
            this.callback.invoke(this.channel);
        } else {
            this.callback.invoke(this.channel);
        }
    }
}
