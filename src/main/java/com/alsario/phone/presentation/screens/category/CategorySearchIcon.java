/*
 * Draws the default search icon, tinted white and labelled with the cd_search text. The generic
 * invoke casts the composer, unboxes the change flags and calls the typed invoke, which draws or
 * skips the group.
 */
package com.alsario.phone.presentation.screens.category;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: CategoryScreen.kt */
public final class CategorySearchIcon implements Function2 {
    public static final CategorySearchIcon INSTANCE = new CategorySearchIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The boxed second argument is the change-flag int, and Unit is returned because the
        // function type needs a result.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1582954308, i, -1, "com.alsario.phone.presentation.screens.category.ComposableSingletons$CategoryScreenKt.lambda-3.<anonymous> (CategoryScreen.kt:164)");
            }
            // Mask 4 leaves the null modifier (bit 2) at its default. 3072, which is 3 shifted
            // left by 10, marks the fourth argument, the fixed white tint, as static.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_search), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // For example, i = 2 with skipping on lands here and keeps the previous output.
            composer.skipToGroupEnd();
        }
    }
}
