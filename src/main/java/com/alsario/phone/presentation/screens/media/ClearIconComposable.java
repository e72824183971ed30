/*
 * Draws the media screen's clear icon: a 16 dp close glyph tinted ThemeColors.gray, with its
 * content description looked up through overridableStringResource. One stateless INSTANCE is
 * shared, and MediaComposableSingletons wraps it under the same key it reports to tracing.
 */
package com.alsario.phone.presentation.screens.media;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconComposable implements Function2 {
    public static final ClearIconComposable INSTANCE = new ClearIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;
        // The second argument carries the changed flags. When their low two bits equal 2 and the
        // composer allows skipping, nothing changed, so the whole group is skipped instead of
        // redrawn.
        if ((((Number) obj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls are paired: traceEventEnd below runs only when tracing is active,
            // matching this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1677855706, ((Number) obj).intValue(), -1, "com.alsario.phone.presentation.screens.media.ComposableSingletons$MediaScreenKt.lambda-1.<anonymous> (MediaScreen.kt:319)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            String string = RemoteTextKt.overridableStringResource(composer, R.string.cd_clear);
            IconKt.Icon_ww6aTOc(close, string, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), ThemeColors.gray, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
