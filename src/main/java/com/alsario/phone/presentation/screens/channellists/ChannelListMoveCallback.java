/*
 * Binds one UserChannelList to the view model's moveList, so a caller supplies only an offset.
 */
package com.alsario.phone.presentation.screens.channellists;

import com.alsario.phone.domain.model.UserChannelList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelListMoveCallback implements Function1 {
    public final UserChannelList list;
    public final ChannelListsViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        // Unboxes the Number argument to int; a non-Number argument throws ClassCastException.
        return invoke(((Number) obj).intValue());
    }

    public ChannelListMoveCallback(ChannelListsViewModel channelListsViewModel, UserChannelList userChannelList) {
        this.viewModel = channelListsViewModel;
        this.list = userChannelList;
    }

    /**
     * The list id is read at call time, and the offset is forwarded unchanged with no bounds check
     * here.
     */
    public final Object invoke(int offset) {
        long id = list.getId();
        viewModel.moveList(id, offset);
        return Unit.INSTANCE;
    }
}
