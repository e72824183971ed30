/*
 * Combines a channel-list entry and a reorder callback into a no-argument action. The action
 * passes the entry's media content id and a step of -1 or +1.
 */
package com.alsario.phone.presentation.screens.channellists;

import com.alsario.phone.domain.model.UserChannelListEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MediaContentOrderAction implements Function0 {
    // 0 moves the entry one step up, any other value one step down
    public final int direction;
    public final Function2 callback;
    public final UserChannelListEntry entry;

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public MediaContentOrderAction(Function2 function2, UserChannelListEntry userChannelListEntry, int i) {
        this.direction = i;
        this.callback = function2;
        this.entry = userChannelListEntry;
    }

    /**
     * The id is read from the entry at call time. Direction 0 gives (id, -1), while direction 1 or
     * 7 gives (id, 1); the step reaches the callback as a boxed Integer.
     */
    public final void perform() {
        int i = this.direction;
        if (i == 0) {
            this.callback.invoke(this.entry.getMediaContentId(), -1);
        } else {
            this.callback.invoke(this.entry.getMediaContentId(), 1);
        }
    }
}
