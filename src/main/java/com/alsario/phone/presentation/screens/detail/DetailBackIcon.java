/*
 * Draws the back arrow on the detail screen in Compose's built-in white. It holds no state and is
 * shared through one instance. Each invoke either skips when allowed, or emits the auto-mirrored
 * arrow labelled with the cd_back string, between optional trace markers. It always returns the
 * shared return value.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

public final class DetailBackIcon implements kotlin.jvm.functions.Function2 {
    /**
     * One shared object is enough because the class has no fields of its own.
     */
    public static final DetailBackIcon INSTANCE = new DetailBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Leaves the previously drawn arrow untouched.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1088195761, changed, -1, "com.alsario.phone.presentation.screens.detail.ComposableSingletons$DetailScreenKt.lambda-2.<anonymous> (DetailScreen.kt:355)");
            }
            // This icon uses the cd_back label and the framework white, while the channel lists
            // back icon uses the back label and the theme's white. Changing one screen's arrow
            // therefore leaves the other unchanged.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_back), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
