/*
 * Draws the default add icon. Its label depends on the detail captured at construction:
 * channel_lists_add_channel when a detail is present, channel_lists_new otherwise. It passes no
 * tint, so the icon keeps the default colour rather than white. Because the detail field is final,
 * a change to the open list needs a new instance for the label to follow.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.domain.model.UserChannelListDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ChannelListsScreen.kt */
public final class ChannelListAddIcon implements Function2 {
    public final UserChannelListDetail detail;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ChannelListAddIcon(UserChannelListDetail userChannelListDetail) {
        this.detail = userChannelListDetail;
    }

    /**
     * The typed invoke draws the icon unless the flags equal 2 and skipping is allowed, in which
     * case the previous output is kept.
     */
    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-735419041, i, -1, "com.alsario.phone.presentation.screens.channellists.ChannelListsScreen.<anonymous>.<anonymous> (ChannelListsScreen.kt:168)");
            }
            // With an open list the button adds a channel, otherwise it creates a new list
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, detail != null ? AppResources.string.channel_lists_add_channel : AppResources.string.channel_lists_new), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
