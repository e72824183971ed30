/*
 * Draws the downward arrow for a channel list row's move-down control, tinted by whether the row
 * is highlighted. One instance is built per state, and the Compose runtime calls invoke with a
 * composer and change flags. A skippable call emits nothing. Otherwise the icon is emitted between
 * optional trace markers, and the shared return value is handed back.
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

public final class MoveDownIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction: true gives a white arrow, false a gray one. Changing the highlight
     * therefore needs a new instance.
     */
    public final boolean highlighted;

    public MoveDownIcon(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Keeps the previously emitted icon rather than drawing it again.
            composer.skipToGroupEnd();
        } else {
            // The same condition guards the trace start and the trace end, so the two markers
            // always stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1829626739, changed, -1, "com.alsario.phone.presentation.screens.channellists.ListRow.<anonymous>.<anonymous> (ChannelListsScreen.kt:265)");
            }
            // Mirrors the move-up icon, differing only in the arrow and the label resource. The
            // label comes from the overridable string lookup, and the tint is white when
            // highlighted and gray otherwise.
            IconKt.Icon_ww6aTOc(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.channel_lists_move_down), null, highlighted ? ThemeColors.white : ThemeColors.gray, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
