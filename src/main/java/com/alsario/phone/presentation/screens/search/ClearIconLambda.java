/*
 * Draws the clear-search icon in ThemeColors.lightGray, using the cd_clear_search string as its
 * content description. It is stateless and shared through INSTANCE. UnifiedSearchComposables wraps
 * it, and SearchFieldLambda uses that wrapper as the content of the clear button's IconButton.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class ClearIconLambda implements kotlin.jvm.functions.Function2 {
    public static final ClearIconLambda INSTANCE = new ClearIconLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) changedObject).intValue();
        if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1722718052, $changed, -1, "com.alsario.phone.presentation.screens.search.ComposableSingletons$UnifiedSearchScreenKt.lambda-2.<anonymous> (UnifiedSearchScreen.kt:110)");
            // The icon has no click handling of its own; taps are handled by the IconButton in
            // SearchFieldLambda, which calls the view model.
            IconKt.Icon_ww6aTOc(ClearKt.getClear(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource($composer, AppResources.string.cd_clear_search), null, ThemeColors.lightGray, $composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            // Skipping leaves the previously drawn icon in place.
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
