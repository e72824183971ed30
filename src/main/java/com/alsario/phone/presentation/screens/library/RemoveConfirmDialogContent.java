/*
 * Draws the body text of the remove-confirm dialog: library_remove_favorite_message is formatted
 * with the captured title as its only argument and shown in light gray. Each instance carries its
 * own title, so it is created with new rather than shared through an INSTANCE field.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class RemoveConfirmDialogContent implements kotlin.jvm.functions.Function2 {
    public final String title;

    public RemoveConfirmDialogContent(String str) {
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1497095070, changed, -1, "com.alsario.phone.presentation.screens.library.RemoveConfirmDialog.<anonymous> (LibraryScreen.kt:691)");
            }
            // overridableStringResourceFormat takes the resource id, an argument array and then
            // the composer. overridableStringResource takes them in the reverse order, composer
            // first.
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResourceFormat(R.string.library_remove_favorite_message, new Object[]{this.title}, $composer), null, ThemeColors.lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
