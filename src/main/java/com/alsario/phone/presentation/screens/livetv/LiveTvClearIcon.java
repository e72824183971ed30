/*
 * Stateless composable body that draws a clear icon tinted gray. A single shared instance is
 * cached as a composable lambda whose key matches the trace key used here.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class LiveTvClearIcon implements kotlin.jvm.functions.Function2 {
    public static final LiveTvClearIcon INSTANCE = new LiveTvClearIcon();

    public LiveTvClearIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // The body is skipped when mask & 3 equals 2 and the composer allows skipping. For
        // example, mask 6 keeps the previous icon and mask 0 redraws it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-371793590, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$LiveTVScreenKt.lambda-5.<anonymous> (LiveTVScreen.kt:387)");
            }
            // A close icon with a localized "clear" description and the gray tint from the theme
            // colors. No size modifier is passed, so the icon keeps its default size.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), RemoteTextKt.getText(composer, AppResources.string.cd_clear), null, ThemeColors.gray, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
