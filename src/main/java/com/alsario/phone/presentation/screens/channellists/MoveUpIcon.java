/*
 * Draws the upward arrow for a channel list row's move-up control, tinted by whether the row is
 * highlighted. The caller makes one instance per state, and the Compose runtime calls invoke with
 * a composer and change flags. When the composer may skip, nothing is emitted. Otherwise a
 * Material icon is emitted between optional trace markers, and the shared return value is handed
 * back.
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

public final class MoveUpIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction: true tints the arrow white, false tints it gray. The tint can only
     * change when a new instance is built with a different value.
     */
    public final boolean highlighted;

    public MoveUpIcon(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Leaves the icon from the previous composition in place instead of emitting it again.
            composer.skipToGroupEnd();
        } else {
            // The trace start and the trace end are guarded by the same check, so they are emitted
            // as a pair or not at all.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-384068188, changed, -1, "com.alsario.phone.presentation.screens.channellists.ListRow.<anonymous>.<anonymous> (ChannelListsScreen.kt:262)");
            }
            // The accessibility label is fetched through the overridable string lookup with the
            // composer on every emission, not from a fixed literal. The tint is chosen inline from
            // highlighted.
            IconKt.Icon_ww6aTOc(KeyboardArrowUpKt.getKeyboardArrowUp(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.channel_lists_move_up), null, highlighted ? ThemeColors.white : ThemeColors.gray, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
