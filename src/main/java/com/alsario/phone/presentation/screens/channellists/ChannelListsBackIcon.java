/*
 * Draws the back arrow at the top of the channel lists screen with a fixed white tint. The class
 * holds no state, so one shared instance serves every call. Each invoke either skips when the
 * composer allows it, or emits the icon with its looked-up label between optional trace markers.
 * It always returns the shared return value.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class ChannelListsBackIcon implements kotlin.jvm.functions.Function2 {
    /**
     * One shared object is enough because invoke reads nothing but its two arguments.
     */
    public static final ChannelListsBackIcon INSTANCE = new ChannelListsBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // The icon emitted earlier stays on screen. Nothing in this instance could have
            // changed it.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-588625927, changed, -1, "com.alsario.phone.presentation.screens.channellists.ComposableSingletons$ChannelListsScreenKt.lambda-1.<anonymous> (ChannelListsScreen.kt:92)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts. Unlike the row arrows, the
            // tint never varies and does not depend on any state.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.back), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
