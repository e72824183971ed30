/*
 * Stateless composable body that draws a small calendar-month icon. A single shared instance is
 * cached as a composable lambda whose key matches the trace key here.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CalendarMonthKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class LiveTvCalendarIcon implements kotlin.jvm.functions.Function2 {
    public static final LiveTvCalendarIcon INSTANCE = new LiveTvCalendarIcon();

    public LiveTvCalendarIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // The body is skipped when mask & 3 equals 2 and the composer allows it. For example, mask
        // 6 may skip and mask 0 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1981681433, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$LiveTVScreenKt.lambda-2.<anonymous> (LiveTVScreen.kt:277)");
            }
            // The icon is 16 dp with the default tint. The null content description makes it
            // decorative, so accessibility services do not announce it, and any label must come
            // from nearby text.
            IconKt.Icon_ww6aTOc(CalendarMonthKt.getCalendarMonth(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 16)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
