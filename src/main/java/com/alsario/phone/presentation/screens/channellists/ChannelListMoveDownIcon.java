/*
 * Draws the white down-arrow icon labelled with the channel_lists_move_down text. Its trace key
 * 2021871481 equals the key under which ChannelListsComposableSingletons wraps INSTANCE as
 * moveDownIcon. The generic invoke unboxes the flags and defers to the typed one.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ChannelListsScreen.kt */
public final class ChannelListMoveDownIcon implements Function2 {
    public static final ChannelListMoveDownIcon INSTANCE = new ChannelListMoveDownIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2021871481, i, -1, "com.alsario.phone.presentation.screens.channellists.ComposableSingletons$ChannelListsScreenKt.lambda-8.<anonymous> (ChannelListsScreen.kt:310)");
            }
            // Mask 4 sets bit 2, so the null modifier uses its default. 3072 = 3 << 10 marks the
            // fourth argument, the white tint, as static.
            IconKt.Icon_ww6aTOc(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.channel_lists_move_down), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached only for flags equal to 2 with skipping allowed; i = 0 or i = 3 redraws.
            composer.skipToGroupEnd();
        }
    }
}
