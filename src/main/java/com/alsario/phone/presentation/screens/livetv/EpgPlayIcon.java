/*
 * Stateless composable body that draws a tinted play arrow. A single shared instance is cached as
 * a composable lambda whose key matches the trace key used here.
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

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class EpgPlayIcon implements kotlin.jvm.functions.Function2 {
    public static final EpgPlayIcon INSTANCE = new EpgPlayIcon();

    public EpgPlayIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // Skip check: a mask whose low two bits equal 2, with a skipping composer, keeps the
        // earlier output. For example, mask 2 skips and mask 3 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2071583540, intValue, -1, "com.alsario.phone.presentation.screens.livetv.ComposableSingletons$EPGScreenKt.lambda-3.<anonymous> (EPGScreen.kt:459)");
            }
            // The play arrow is drawn at 20 dp and tinted with the cyan color read from the theme
            // colors during this composition. It is labelled with the localized play description,
            // and the trailing integers are the call's masks.
            IconKt.Icon_ww6aTOc(PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault()), RemoteTextKt.getText(composer, AppResources.string.cd_play), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 20)), ThemeColors.getCyanState(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
