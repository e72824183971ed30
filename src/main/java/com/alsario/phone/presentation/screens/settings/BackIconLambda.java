/*
 * Emits a Material3 Icon showing the auto-mirrored back arrow, which flips in right-to-left
 * layouts. It is sized 20dp and tinted ThemeColors.white. Its content description comes from
 * R.string.cd_back through overridableStringResource. Callers reuse the single INSTANCE as a
 * composable body that takes a Composer and changed flags.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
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

// Composable body that draws the 20dp back arrow icon of the settings screen.
public final class BackIconLambda implements Function2 {
    /**
     * One shared instance is enough because the lambda holds no state, so every caller can pass
     * the same object.
     */
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    /**
     * Unboxes the composer and the changed flags, then either emits the icon or skips the group,
     * and always returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The group is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it may skip. Any other value, e.g. 0 or 3, draws the icon again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and trace end sit behind the same check, so they stay paired while
            // tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-566899121, changed, -1, "com.alsario.phone.presentation.screens.settings.ComposableSingletons$SettingsScreenKt.lambda-6.<anonymous> (SettingsScreen.kt:369)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, R.string.cd_back), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), ThemeColors.white, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the icon emitted earlier in place instead of running the body.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
