/*
 * Draws the content of a settings-style button: the given vector with a 24 dp size modifier and a
 * white tint, labelled with the caller's content description. Both values are captured at
 * construction and are final, so a different icon needs a new instance.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsIcon implements Function2 {
    public final ImageVector $icon;
    public final String $contentDescription;

    public SettingsIcon(ImageVector icon, String contentDescription) {
        this.$icon = icon;
        this.$contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // If the low two bits of the change mask equal 2 and the composer is skipping, nothing is
        // emitted and the existing icon group is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2105438605, i, -1, "com.alsario.phone.presentation.screens.player.SettingsButton.<anonymous> (PlayerScreen.kt:1306)");
        }
        // Unlike the aspect-ratio and lock icons, this one has a fixed size modifier, and its tint
        // does not depend on any state.
        IconKt.Icon_ww6aTOc(this.$icon, this.$contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), ThemeColors.White, composer, 3456, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
