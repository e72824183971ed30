/*
 * Stateless composable body that draws the auto-mirrored back arrow with a localized content
 * description. Its single shared instance is cached as a composable lambda under the same key that
 * its trace event uses.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

public final class BackIconComposable implements kotlin.jvm.functions.Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    public BackIconComposable() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // The body is skipped when mask & 3 equals 2 and the composer allows skipping. For
        // example, mask 2 may skip, while mask 0 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end run only while composition tracing is active, and always in
            // pairs around the icon.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-244931808, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$EPGScreenKt.lambda-1.<anonymous> (EPGScreen.kt:303)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.getText(composer, AppResources.string.cd_back), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
