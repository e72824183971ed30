/*
 * Draws a 16 dp gray delete icon from the default filled icon set, with the cd_remove string as
 * its content description. The shared INSTANCE is wrapped by LibraryScreenLambdas.deleteIconLambda
 * under the same key it passes to traceEventStart.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class DeleteIconLambda implements kotlin.jvm.functions.Function2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Runs the body unless changed has 2 in its low two bits and the composer is skipping, in
        // which case the whole group is skipped with skipToGroupEnd.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(822878724, changed, -1, "com.alsario.phone.presentation.screens.library.ComposableSingletons$LibraryScreenKt.lambda-3.<anonymous> (LibraryScreen.kt:453)");
            }
            // RemoveIconLambda draws exactly this icon; the two classes differ only in their trace
            // key.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource($composer, R.string.cd_remove), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), ThemeColors.gray, $composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
