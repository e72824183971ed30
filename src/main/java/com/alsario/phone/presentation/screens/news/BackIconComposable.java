/*
 * Draws the news screen's back arrow: the auto-mirrored filled arrow, which flips in right-to-left
 * layouts, tinted ThemeColors.white. Its content description is the back string, looked up through
 * overridableStringResource. One shared INSTANCE is wrapped by NewsComposableSingletons under the
 * same key it reports to tracing.
 */
package com.alsario.phone.presentation.screens.news;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;
        // When the low two bits of the changed flags equal 2 and the composer may skip, the inputs
        // are unchanged, so the group is skipped rather than redrawn.
        if ((((Number) obj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(115331953, ((Number) obj).intValue(), -1, "com.alsario.phone.presentation.screens.news.ComposableSingletons$NewsScreenKt.lambda-1.<anonymous> (NewsScreen.kt:75)");
            }
            Icons.AutoMirrored.Filled autoMirrored = Icons.AutoMirrored.Filled.INSTANCE;
            ImageVector arrowBack = ArrowBackKt.getArrowBack(autoMirrored);
            String string = RemoteTextKt.overridableStringResource(composer, R.string.back);
            // The modifier is passed as null so that the Icon keeps its default modifier.
            IconKt.Icon_ww6aTOc(arrowBack, string, (Modifier) null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
