/*
 * Draws the back-arrow icon for the unified search screen, tinted ThemeColors.white. Its content
 * description is the back string, resolved through RemoteTextKt.overridableStringResource. A
 * single stateless INSTANCE is shared, and UnifiedSearchComposables wraps it under the same key
 * that is passed to traceEventStart here.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class BackIconLambda implements kotlin.jvm.functions.Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) changedObject).intValue();
        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1042520257, $changed, -1, "com.alsario.phone.presentation.screens.search.ComposableSingletons$UnifiedSearchScreenKt.lambda-1.<anonymous> (UnifiedSearchScreen.kt:96)");
            // The auto-mirrored arrow is used, so the icon's direction follows the layout
            // direction.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource($composer, AppResources.string.back), null, ThemeColors.white, $composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
