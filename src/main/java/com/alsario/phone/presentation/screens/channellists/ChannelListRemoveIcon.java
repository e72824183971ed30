/*
 * Draws the delete icon labelled with the channel_lists_remove_channel text and tinted lightGray,
 * unlike the white move icons. Its trace key -721441286 matches the removeIcon wrapper in
 * ChannelListsComposableSingletons. The typed invoke draws or skips.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ChannelListsScreen.kt */
public final class ChannelListRemoveIcon implements Function2 {
    public static final ChannelListRemoveIcon INSTANCE = new ChannelListRemoveIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-721441286, i, -1, "com.alsario.phone.presentation.screens.channellists.ComposableSingletons$ChannelListsScreenKt.lambda-9.<anonymous> (ChannelListsScreen.kt:313)");
            }
            // Mask 4 (bit 2) lets the null modifier default. 3072 = 3 << 10 marks the fixed
            // lightGray tint, the fourth argument, as static.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.channel_lists_remove_channel), null, ThemeColors.lightGray, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // With flags of 2 and skipping allowed, the last drawn icon is kept.
            composer.skipToGroupEnd();
        }
    }
}
