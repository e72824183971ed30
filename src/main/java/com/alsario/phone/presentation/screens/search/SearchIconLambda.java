/*
 * Draws the leading magnifier icon of the search field in ThemeColors.lightGray. A single
 * stateless INSTANCE is shared, and UnifiedSearchComposables wraps it under the same key used for
 * tracing here.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.presentation.theme.ThemeColors;

public final class SearchIconLambda implements kotlin.jvm.functions.Function2 {
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) changedObject).intValue();
        if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(949089764, $changed, -1, "com.alsario.phone.presentation.screens.search.ComposableSingletons$UnifiedSearchScreenKt.lambda-4.<anonymous> (UnifiedSearchScreen.kt:106)");
            // Unlike the back and clear icons, this one passes null as its content description, so
            // accessibility services treat it as decorative.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), null, null, ThemeColors.lightGray, $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
