/*
 * Renders the search field's placeholder text, the search_find_placeholder string resolved through
 * RemoteTextKt.overridableStringResource. The shared INSTANCE is wrapped by
 * UnifiedSearchComposables as SearchPlaceholderLambdaField. Like the icon lambdas, it runs its
 * body only when $changed or the composer's skipping state requires it.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

public final class SearchPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public static final SearchPlaceholderLambda INSTANCE = new SearchPlaceholderLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) changedObject).intValue();
        if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-276576029, $changed, -1, "com.alsario.phone.presentation.screens.search.ComposableSingletons$UnifiedSearchScreenKt.lambda-3.<anonymous> (UnifiedSearchScreen.kt:105)");
            // Overflow is set to ellipsis, so placeholder text that does not fit is cut off with
            // an ellipsis.
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource($composer, AppResources.string.search_find_placeholder), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, $composer, 0, 3120, 120830);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
