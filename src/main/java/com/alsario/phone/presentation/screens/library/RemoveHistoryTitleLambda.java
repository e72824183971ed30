/*
 * Shows the white title of the remove-history dialog, reading library_remove_history_title through
 * RemoteTextKt.overridableStringResource. Its single INSTANCE backs
 * LibraryScreenLambdas.removeHistoryTitleLambda under the matching key -752452665.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class RemoveHistoryTitleLambda implements kotlin.jvm.functions.Function2 {
    public static final RemoveHistoryTitleLambda INSTANCE = new RemoveHistoryTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skipping happens only when the low bits of changed equal 2 and the composer reports that
        // it is skipping. Otherwise the text is composed, wrapped in trace events when tracing is
        // active.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-752452665, changed, -1, "com.alsario.phone.presentation.screens.library.ComposableSingletons$LibraryScreenKt.lambda-8.<anonymous> (LibraryScreen.kt:651)");
            }
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource($composer, R.string.library_remove_history_title), null, ThemeColors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
