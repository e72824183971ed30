/*
 * Stateless composable body that draws the "change date" calendar icon. A single shared instance
 * is cached as a composable lambda whose key matches the trace key used here.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CalendarTodayKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

public final class EpgChangeDateIcon implements kotlin.jvm.functions.Function2 {
    public static final EpgChangeDateIcon INSTANCE = new EpgChangeDateIcon();

    public EpgChangeDateIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // The low two bits of the mask decide skipping. For example, mask 6 gives 6 & 3 = 2 and
        // may skip if the composer is skipping, while mask 1 always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-987899753, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$EPGScreenKt.lambda-2.<anonymous> (EPGScreen.kt:352)");
            }
            // Draws the default calendar-today icon at 22 dp with a localized "change date"
            // description. The two trailing integers are the change mask and default mask for the
            // icon call.
            IconKt.Icon_ww6aTOc(CalendarTodayKt.getCalendarToday(Icons.INSTANCE.getDefault()), RemoteTextKt.getText(composer, AppResources.string.epg_change_date), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 22)), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
