/*
 * Draws the outlined flag icon for the report issue action on the detail screen, always in plain
 * white. It is stateless and reached through one shared instance. Each invoke skips when the
 * composer allows. Otherwise it emits the icon labelled with the report issue title, between
 * optional trace markers, and returns the shared return value.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.FlagKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

public final class ReportIssueIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Single shared instance. invoke reads nothing beyond its arguments.
     */
    public static final ReportIssueIcon INSTANCE = new ReportIssueIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Keeps the flag icon from the earlier composition.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1480825693, changed, -1, "com.alsario.phone.presentation.screens.detail.ComposableSingletons$DetailScreenKt.lambda-1.<anonymous> (DetailScreen.kt:195)");
            }
            // The tint is Compose's built-in white rather than a theme color. The label reuses the
            // report issue title string instead of a dedicated description.
            IconKt.Icon_ww6aTOc(FlagKt.getFlag(Icons.Outlined.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.report_issue_title), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
