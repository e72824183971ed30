/*
 * Emits a Material3 Icon using the default Refresh glyph at 18dp, tinted ThemeColors.lightGray. It
 * is labelled for accessibility with R.string.cd_refresh through overridableStringResource. The
 * class keeps no state, and callers share INSTANCE as a composable body that takes a Composer and
 * changed flags.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable body that draws the 18dp refresh icon of the settings screen.
public final class RefreshIconLambda implements Function2 {
    /**
     * The body reads no fields, so one instance can serve all callers.
     */
    public static final RefreshIconLambda INSTANCE = new RefreshIconLambda();

    /**
     * Casts the Composer, unboxes the changed flags, then draws the icon or skips the group before
     * returning Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits are exactly 2 and the composer allows skipping,
        // e.g. flags of 1 or 3 always redraw.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The tracing calls share one guard so every started trace event is ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1272613176, changed, -1, "com.alsario.phone.presentation.screens.settings.ComposableSingletons$SettingsScreenKt.lambda-8.<anonymous> (SettingsScreen.kt:483)");
            }
            IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, R.string.cd_refresh), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), ThemeColors.lightGray, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previous icon untouched for this pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
