/*
 * Emits a Material3 Icon with the default-set Add glyph, sized 18dp and tinted
 * ThemeColors.lightGray. Its content description is R.string.settings_profiles_add, read through
 * overridableStringResource. INSTANCE is the one object handed to callers that need this
 * composable body with a Composer and changed flags.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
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

// Composable body that draws the 18dp "add profile" icon of the settings screen.
public final class AddIconLambda implements Function2 {
    /**
     * Stateless, so a single shared instance serves every call site.
     */
    public static final AddIconLambda INSTANCE = new AddIconLambda();

    /**
     * Converts the raw arguments to a Composer and an int of changed flags, then draws or skips,
     * and always returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits of changed equal 2 and composer.getSkipping() is true.
        // Otherwise, e.g. when the flags are 0, the icon is emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Start and end tracing are guarded by the same check, so an event is never left open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1710219823, changed, -1, "com.alsario.phone.presentation.screens.settings.ComposableSingletons$SettingsScreenKt.lambda-7.<anonymous> (SettingsScreen.kt:472)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, R.string.settings_profiles_add), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), ThemeColors.lightGray, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reuses the icon from the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
