/*
 * Draws the container surface of the stream link picker dialog and places the picker content
 * inside it. The three values captured at construction are not read here; they are passed
 * unchanged to StreamLinkPickerContent. On each non-skipped invoke the surface is emitted, sized
 * to 88 percent of the available width, with the dark background color and two elevations.
 * Optional trace markers surround the emission.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.presentation.theme.ThemeColors;

import java.util.List;

public final class StreamLinkPickerSurface implements kotlin.jvm.functions.Function2 {
    /**
     * Handed to the content lambda as is. This class never iterates it or checks whether it is
     * empty.
     */
    public final List links;
    public final kotlin.jvm.functions.Function0 onLinkSelected;
    public final kotlin.jvm.functions.Function1 onDismiss;

    public StreamLinkPickerSurface(List links, kotlin.jvm.functions.Function0 onLinkSelected, kotlin.jvm.functions.Function1 onDismiss) {
        this.links = links;
        this.onLinkSelected = onLinkSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Skips the emission, leaving the earlier surface and its content in place.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1335619192, changed, -1, "com.alsario.phone.presentation.screens.detail.StreamLinkPickerDialog.<anonymous> (DetailScreen.kt:1106)");
            }
            // The width fraction of 0.88 is applied before the clip to a 20 dp rounded shape. The surface
            // gets a tonal elevation of 8 dp and a shadow elevation of 16 dp. The content is
            // wrapped with rememberComposableLambda so the composer keeps the same lambda object
            // across recompositions while receiving the latest links and callbacks.
            SurfaceKt.Surface_T9BRK9s(androidx.compose.ui.draw.ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 0.88f), androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 20))), null, ThemeColors.darkBackground, 0L, Dp.constructor_impl(8), Dp.constructor_impl(16), null, ComposableLambdaKt.rememberComposableLambda(-689535923, true, new StreamLinkPickerContent(links, onLinkSelected, onDismiss), composer, 54), composer, 12804480, 74);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
