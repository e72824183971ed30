/*
 * Renders the quality text of one stream link as a small bold label in the link picker dialog. The
 * link is captured at construction. On each non-skipped invoke, the theme's labelMedium typography
 * and the current pink state color are read, and a padded Text is emitted. Trace markers surround
 * the emission only when tracing runs.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.presentation.theme.ThemeColors;

public final class StreamLinkLabel implements kotlin.jvm.functions.Function2 {
    /**
     * Only its quality field is shown. A null link, or a link whose quality cannot be read, fails
     * when the label is emitted.
     */
    public final StreamLinkInfo link;

    public StreamLinkLabel(StreamLinkInfo link) {
        this.link = link;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Skips the emission, keeping the label from the previous composition.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1196075309, changed, -1, "com.alsario.phone.presentation.screens.detail.StreamLinkPickerDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailScreen.kt:1177)");
            }
            // A local alias for the captured link, read once for this emission.
            StreamLinkInfo streamLinkInfo = link;
            // Taken from the current MaterialTheme, so the label follows whatever labelMedium
            // style the theme defines.
            TextStyle labelMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            // Reads the value from a Compose state holder, so this composition picks up later
            // changes to that color. unbox_impl turns it into the packed color long that Text
            // takes.
            long value = ((Color) ThemeColors.pinkState.getValue()).unbox_impl();
            Modifier.Companion companion = Modifier.Companion;
            // The padding is 8 dp horizontally and 3 dp vertically around the quality text. The
            // bold weight overrides the weight in labelMedium, and the pink color overrides the
            // style's color.
            TextKt.Text__4IGK_g(streamLinkInfo.getQuality(), PaddingKt.padding_VpY3zN4(companion, Dp.constructor_impl(8), Dp.constructor_impl(3)), value, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer, 196656, 0, 65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
