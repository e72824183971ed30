/*
 * Draws the content lambda of the centre play/pause button: a white Material icon with a 48 dp
 * size modifier. A single captured flag chooses the vector and the content description together,
 * so the glyph and the accessibility text always agree.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Centre play/pause icon content. */
public final class PlayPauseIcon implements Function2 {
    public final boolean $isPlaying;

    public PlayPauseIcon(boolean isPlaying) {
        this.$isPlaying = isPlaying;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // If the low two bits of the change mask equal 2 and the composer reports skipping,
        // nothing is emitted and the icon from the previous pass stays in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing is started and ended under the same isTraceInProgress check, so the start and
        // end always come in pairs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-708765374, i, -1, "com.alsario.phone.presentation.screens.player.CenterControls.<anonymous>.<anonymous> (PlayerScreen.kt:1111)");
        }
        // Example: isPlaying=true gives the Pause vector with description "Pause"; false gives
        // PlayArrow with "Play".
        IconKt.Icon_ww6aTOc(this.$isPlaying ? PauseKt.getPause(Icons.INSTANCE.getDefault()) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault()), this.$isPlaying ? "Pause" : "Play", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(48)), ThemeColors.White, composer, 3456, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
