/*
 * Draws the white up-arrow icon labelled with the channel_lists_move_up text. Its trace key
 * 42055106 is the same key ChannelListsComposableSingletons uses when wrapping INSTANCE as
 * moveUpIcon. The generic invoke unboxes the flags for the typed invoke, which draws or skips.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ChannelListsScreen.kt */
public final class ChannelListMoveUpIcon implements Function2 {
    public static final ChannelListMoveUpIcon INSTANCE = new ChannelListMoveUpIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(42055106, i, -1, "com.alsario.phone.presentation.screens.channellists.ComposableSingletons$ChannelListsScreenKt.lambda-7.<anonymous> (ChannelListsScreen.kt:307)");
            }
            // Mask 4 (bit 2) defaults the null modifier. 3072 = 3 << 10 marks the fourth argument,
            // the constant tint, as static.
            IconKt.Icon_ww6aTOc(KeyboardArrowUpKt.getKeyboardArrowUp(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.channel_lists_move_up), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the flags are exactly 2 and skipping is allowed, the previous output is kept
            // instead of drawing again.
            composer.skipToGroupEnd();
        }
    }
}
