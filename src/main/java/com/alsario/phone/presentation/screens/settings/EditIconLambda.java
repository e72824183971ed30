/*
 * Emits a Material3 Icon with the default Edit glyph, sized 18dp and tinted ThemeColors.gray. Its
 * content description is R.string.settings_profiles_edit, resolved through
 * overridableStringResource. It is used as a composable body taking a Composer and changed flags,
 * and all callers share the stateless INSTANCE.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable body that draws the 18dp "edit profile" icon of the settings screen.
public final class EditIconLambda implements Function2 {
    /**
     * No captured values, so this single object is reused everywhere.
     */
    public static final EditIconLambda INSTANCE = new EditIconLambda();

    /**
     * Turns the untyped arguments into a Composer and int flags, then either emits or skips the
     * icon, and always returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping needs both conditions: low two bits equal to 2 and a composer that is skipping.
        // Flags of 0, for instance, always redraw the icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end use the same condition so they remain balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2042212753, changed, -1, "com.alsario.phone.presentation.screens.settings.ComposableSingletons$SettingsScreenKt.lambda-9.<anonymous> (SettingsScreen.kt:779)");
            }
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, R.string.settings_profiles_edit), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), ThemeColors.gray, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the earlier output in place rather than running the body.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
