/*
 * Draws the pencil icon used for the rename action on the channel lists screen, always tinted
 * white. It is stateless and shared through a single instance. On each invoke it skips if the
 * composer allows. Otherwise it emits the icon, labelled through the overridable string lookup,
 * between optional trace markers, and returns the shared return value.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class RenameIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Shared single instance. invoke depends only on its arguments, so no per-use object is
     * needed.
     */
    public static final RenameIcon INSTANCE = new RenameIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Keeps the earlier emission. The icon has no inputs that could have changed.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-583315180, changed, -1, "com.alsario.phone.presentation.screens.channellists.ComposableSingletons$ChannelListsScreenKt.lambda-2.<anonymous> (ChannelListsScreen.kt:109)");
            }
            // The label is looked up on every emission with the composer passed in. The white tint
            // is fixed, whereas the move arrows switch between white and gray.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.channel_lists_rename), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
