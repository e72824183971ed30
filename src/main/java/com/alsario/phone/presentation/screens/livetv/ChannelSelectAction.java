/*
 * Zero-argument callback for picking a channel list: when invoked it hands the stored callback
 * either the list's id, boxed as a Long, or null, and then returns a fixed constant.
 */
package com.alsario.phone.presentation.screens.livetv;

import com.alsario.phone.domain.model.UserChannelList;

/** Passes the list's id to the callback, or null when the entry is the default one. */
public final class ChannelSelectAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 $onSelected;
    public final boolean $isDefault;
    public final UserChannelList $channelList;

    public ChannelSelectAction(kotlin.jvm.functions.Function1 onSelected, boolean isDefault, UserChannelList channelList) {
        this.$onSelected = onSelected;
        this.$isDefault = isDefault;
        this.$channelList = channelList;
    }

    @Override
    public final Object invoke() {
        // The list is read only when the entry is not the default one. For example,
        // isDefault=false with id 7 passes 7L, and isDefault=true passes null.
        Long listId = this.$isDefault ? null : Long.valueOf(this.$channelList.getId());
        this.$onSelected.invoke(listId);
        return kotlin.Unit.INSTANCE;
    }
}
