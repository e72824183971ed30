/*
 * Draws the trash-can icon for deleting a channel list, in a fixed light gray tint. It keeps no
 * state and is reached through one shared instance. Each invoke either skips when permitted, or
 * emits the icon with its looked-up delete label between optional trace markers. Every path
 * returns the shared return value.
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

public final class DeleteIcon implements kotlin.jvm.functions.Function2 {
    /**
     * A single instance suffices since the class has no fields beyond this one.
     */
    public static final DeleteIcon INSTANCE = new DeleteIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // The previous icon stays in place. Nothing here depends on outside state.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-118975892, changed, -1, "com.alsario.phone.presentation.screens.channellists.ComposableSingletons$ChannelListsScreenKt.lambda-6.<anonymous> (ChannelListsScreen.kt:268)");
            }
            // Light gray sets this action apart from the white icons elsewhere on the screen. The
            // label uses the general delete string, not a channel-lists-specific one.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.delete), null, ThemeColors.lightGray, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
