/*
 * Draws the default close icon, tinted white and labelled with the cd_clear text. Only the typed
 * invoke does any work, and the generic one adapts untyped calls to it. The single INSTANCE holds
 * no state, so it is reused everywhere.
 */
package com.alsario.phone.presentation.screens.category;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: CategoryScreen.kt */
public final class CategoryClearIcon implements Function2 {
    public static final CategoryClearIcon INSTANCE = new CategoryClearIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Tracing runs only while a trace is active, and each start is paired with the end
            // call below so trace sections stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1128513747, i, -1, "com.alsario.phone.presentation.screens.category.ComposableSingletons$CategoryScreenKt.lambda-4.<anonymous> (CategoryScreen.kt:175)");
            }
            // Default mask 4 (bit 2) lets the null modifier take its default. 3072 = 3 << 10 flags
            // the constant white tint, the fourth argument, as static.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_clear), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
