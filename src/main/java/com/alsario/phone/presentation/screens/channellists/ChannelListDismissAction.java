/*
 * Adapts a ChannelListsViewModel call into a no-argument callback, fixing at construction which
 * dismissal it performs.
 */
package com.alsario.phone.presentation.screens.channellists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelListDismissAction implements Function0 {
    // 0 closes the open list; any other value clears the error
    public final int action;
    public final ChannelListsViewModel viewModel;

    /**
     * Runs the chosen call and returns Unit to satisfy Function0.
     */
    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public ChannelListDismissAction(ChannelListsViewModel channelListsViewModel, int i) {
        this.action = i;
        this.viewModel = channelListsViewModel;
    }

    public final void perform() {
        if (this.action == 0) {
            this.viewModel.closeList();
        } else {
            this.viewModel.clearError();
        }
    }
}
