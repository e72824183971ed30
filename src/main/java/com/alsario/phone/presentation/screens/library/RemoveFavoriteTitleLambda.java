/*
 * Draws the title text of the remove-favorite dialog in white, looking the string up through
 * RemoteTextKt so it can be overridden. The shared INSTANCE is wrapped by
 * LibraryScreenLambdas.removeFavoriteTitleLambda under the same key it passes to traceEventStart.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class RemoveFavoriteTitleLambda implements kotlin.jvm.functions.Function2 {
    public static final RemoveFavoriteTitleLambda INSTANCE = new RemoveFavoriteTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it may skip. In that case only skipToGroupEnd is called and no text is
        // emitted.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2136282753, changed, -1, "com.alsario.phone.presentation.screens.library.ComposableSingletons$LibraryScreenKt.lambda-11.<anonymous> (LibraryScreen.kt:685)");
            }
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource($composer, R.string.library_remove_favorite_title), null, ThemeColors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
