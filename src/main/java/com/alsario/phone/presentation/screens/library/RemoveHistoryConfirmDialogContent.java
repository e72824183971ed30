/*
 * Renders the message line of the remove-history dialog in light gray, formatting
 * library_remove_history_message with the captured title. The trace label names
 * RemoveHistoryConfirmDialog as the enclosing composable.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class RemoveHistoryConfirmDialogContent implements kotlin.jvm.functions.Function2 {
    /**
     * The title inserted into the message; it is set once in the constructor and, being final,
     * never changes.
     */
    public final String title;

    public RemoveHistoryConfirmDialogContent(String str) {
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Formatting happens only when the body runs. When the low bits of changed equal 2 and the
        // composer is skipping, the group is skipped and the message is not rebuilt.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1455048504, changed, -1, "com.alsario.phone.presentation.screens.library.RemoveHistoryConfirmDialog.<anonymous> (LibraryScreen.kt:657)");
            }
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResourceFormat(R.string.library_remove_history_message, new Object[]{this.title}, $composer), null, ThemeColors.lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
