/*
 * Renders the same gray 16 dp delete icon as DeleteIconLambda, labelled with the overridable
 * cd_remove string. It differs only in the key -825759580, which is used both here and in
 * LibraryScreenLambdas.removeIconLambda.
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

public final class RemoveIconLambda implements kotlin.jvm.functions.Function2 {
    public static final RemoveIconLambda INSTANCE = new RemoveIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and getSkipping() is true, nothing is drawn and
        // skipToGroupEnd is called instead. Any other flag value forces the icon to be emitted.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-825759580, changed, -1, "com.alsario.phone.presentation.screens.library.ComposableSingletons$LibraryScreenKt.lambda-5.<anonymous> (LibraryScreen.kt:576)");
            }
            // The size is set through Modifier.size with Dp.constructor_impl(16), so width and
            // height are both 16 dp.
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
