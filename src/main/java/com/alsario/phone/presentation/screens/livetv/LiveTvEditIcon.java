/*
 * Stateless composable body that draws a small edit icon. A single shared instance is cached as a
 * composable lambda whose key matches the trace key used here.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class LiveTvEditIcon implements kotlin.jvm.functions.Function2 {
    public static final LiveTvEditIcon INSTANCE = new LiveTvEditIcon();

    public LiveTvEditIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // Skip check on the mask's low two bits: a value of 2 with a skipping composer keeps the
        // old output. For example, mask 2 skips and mask 3 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-902558638, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$LiveTVScreenKt.lambda-7.<anonymous> (LiveTVScreen.kt:438)");
            }
            // The edit pencil is 16 dp with the default tint. Its null description makes it
            // decorative, so accessibility services skip it.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 16)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
