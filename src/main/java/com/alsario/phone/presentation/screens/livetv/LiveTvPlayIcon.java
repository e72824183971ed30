/*
 * Stateless composable body that draws a small play arrow icon. A single shared instance is cached
 * as a composable lambda whose key matches the trace key used here.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class LiveTvPlayIcon implements kotlin.jvm.functions.Function2 {
    public static final LiveTvPlayIcon INSTANCE = new LiveTvPlayIcon();

    public LiveTvPlayIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // Skip rule: when the mask's low two bits equal 2 and the composer is skipping, nothing is
        // drawn again. For example, mask 2 skips and mask 1 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(511967440, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$LiveTVScreenKt.lambda-4.<anonymous> (LiveTVScreen.kt:302)");
            }
            // The play arrow is 16 dp with the default tint. It has no content description, so it
            // is treated as decorative and announces nothing to accessibility services.
            IconKt.Icon_ww6aTOc(PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 16)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
