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

public final class StreamLinkPickerSurface implements T6.e_2 {
    /**
     * Handed to the content lambda as is. This class never iterates it or checks whether it is
     * empty.
     */
    public final List links;
    public final T6.a_2 onLinkSelected;
    public final T6.c_2 onDismiss;

    public StreamLinkPickerSurface(List links, T6.a_2 onLinkSelected, T6.c_2 onDismiss) {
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
            // The width fraction of 0.88 is applied before c0.b_2.d is called with 20. The surface
            // gets a tonal elevation of 8 dp and a shadow elevation of 16 dp. The content is
            // wrapped with rememberComposableLambda so the composer keeps the same lambda object
            // across recompositions while receiving the latest links and callbacks.
            SurfaceKt.Surface_T9BRK9s(c0.b_2.d(SizeKt.fillMaxWidth(Modifier.Companion, 0.88f), 20), null, ThemeColors.darkBackground, 0L, Dp.constructor_impl(8), Dp.constructor_impl(16), null, ComposableLambdaKt.rememberComposableLambda(-689535923, true, new StreamLinkPickerContent(links, onLinkSelected, onDismiss), composer, 54), composer, 12804480, 74);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return G6.q_2.a;
    }
}
