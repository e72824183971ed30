/*
 * Draws the back-arrow icon in its automatically mirrored form, tinted white and labelled with the
 * cd_back text. One shared INSTANCE serves every call. The generic invoke unboxes the flags and
 * hands off to the typed invoke, which either draws or skips the group.
 */
package com.alsario.phone.presentation.screens.category;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: CategoryScreen.kt */
public final class CategoryBackIcon implements Function2 {
    public static final CategoryBackIcon INSTANCE = new CategoryBackIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1383848104, i, -1, "com.alsario.phone.presentation.screens.category.ComposableSingletons$CategoryScreenKt.lambda-2.<anonymous> (CategoryScreen.kt:154)");
            }
            // Default mask 4 sets bit 2, so the null modifier falls back to its default. 3072 is 3
            // shifted left by 10, the change slot of the fourth argument, and marks the constant
            // tint as static.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_back), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taken only when the flags equal 2 and skipping is allowed; i = 0 or i = 3 draws
            // again.
            composer.skipToGroupEnd();
        }
    }
}
