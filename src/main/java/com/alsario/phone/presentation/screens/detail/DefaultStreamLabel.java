/*
 * Renders one bold, cyan text label inside the detail screen, with its text looked up through
 * RemoteTextKt.overridableStringResource using the detail_stream_default resource. It is a
 * stateless singleton, and DetailComposables.lambda7 wraps it under the same key, 1171884873, that
 * it passes to traceEventStart.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class DefaultStreamLabel implements kotlin.jvm.functions.Function2 {
    public static final DefaultStreamLabel INSTANCE = new DefaultStreamLabel();
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        int i = ((Number)p1).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it may skip. For example, i = 6 gives 6 & 3 = 2 and skips, while i = 7 gives 3
        // and draws the label.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are emitted only while a trace is active, so these two checks
            // must stay paired around the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1171884873, i, -1, "com.alsario.phone.presentation.screens.detail.ComposableSingletons$DetailScreenKt.lambda-7.<anonymous> (DetailScreen.kt:1225)");
            }
            String label = RemoteTextKt.overridableStringResource(composer, AppResources.string.detail_stream_default);

            // The label is padded 8 dp horizontally and 3 dp vertically, and its text style comes
            // from the current theme's labelSmall typography.
            TextKt.Text__4IGK_g(label, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(8), Dp.constructor_impl(3)), ThemeColors.getCyanState(), (long)0, null, FontWeight.Companion.getBold(), null, (long)0, null, null, (long)0, (int)0, (boolean)false, (int)0, (int)0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, (int)196656, (int)0, (int)65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
