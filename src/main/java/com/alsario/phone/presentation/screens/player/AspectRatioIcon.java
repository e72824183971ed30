/*
 * Draws the aspect-ratio toggle icon in the top bar. A single captured flag chooses the vector
 * (FitScreen or AspectRatio), the description resource (player_aspect_fit or player_aspect_fill)
 * and the tint, all together.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AspectRatioKt;
import androidx.compose.material.icons.filled.FitScreenKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Aspect-ratio toggle icon; highlighted while in fit mode. */
public final class AspectRatioIcon implements Function2 {
    public final boolean $isFit;

    public AspectRatioIcon(boolean isFit) {
        this.$isFit = isFit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // If the low two bits of the change mask equal 2 and the composer is skipping, the
        // previous icon is kept and nothing is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024447446, i, -1, "com.alsario.phone.presentation.screens.player.TopControlsBar.<anonymous>.<anonymous> (PlayerScreen.kt:1058)");
        }
        // The description is looked up during composition through overridableStringResource,
        // unlike the fixed strings in the lock icon. No modifier is given, unlike the play/pause
        // and settings icons. The tint is ThemeColors.getCyanState() when isFit is true and white
        // otherwise.
        IconKt.Icon_ww6aTOc(this.$isFit ? FitScreenKt.getFitScreen(Icons.INSTANCE.getDefault()) : AspectRatioKt.getAspectRatio(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, this.$isFit ? AppResources.string.player_aspect_fit : AppResources.string.player_aspect_fill), null, this.$isFit ? ThemeColors.getCyanState() : ThemeColors.White, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
