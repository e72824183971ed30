/*
 * Composable body that draws the localized "All" category label, with its weight set by whether
 * any category is selected. It is created with the selected category, and the composer runs it
 * with a change mask.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

/** Text label of the "All" category entry (semi-bold when no category is selected). */
public final class CategoryAllLabel implements kotlin.jvm.functions.Function2 {
    public final String $selectedCategory;

    public CategoryAllLabel(String selectedCategory) {
        this.$selectedCategory = selectedCategory;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // The body is skipped when the low two bits of the mask equal 2 and the composer allows
        // skipping. For example, mask 6 gives 6 & 3 = 2 and may skip, while mask 1 always runs the
        // body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-950865963, intValue, -1, "com.alsario.phone.presentation.screens.livetv.CategoryFilterRow.<anonymous>.<anonymous> (LiveTVScreen.kt:470)");
            }
            // A null selected category means "All" is the active entry, so the label is semi-bold.
            // Any non-null category gives normal weight.
            TextKt.Text__4IGK_g(RemoteTextKt.getText(composer, AppResources.string.categories_all), null, 0L, 0L, null, this.$selectedCategory == null ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
