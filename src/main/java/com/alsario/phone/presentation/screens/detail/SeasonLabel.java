/*
 * Renders the text label for one entry in a season dropdown, highlighting the entry that matches
 * the currently selected season. The two seasons are captured at construction. On each non-skipped
 * invoke, the season number is formatted into the localized label and drawn white or cyan. Trace
 * markers wrap the emission when tracing is active.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.domain.model.Season;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class SeasonLabel implements kotlin.jvm.functions.Function2 {
    /**
     * The entry this label describes. It must be non-null, because its season number is read on
     * every emission.
     */
    public final Season season;
    /**
     * Compared to season with season.equals. If season 2 is selected, the season 2 label is cyan
     * and every other label is white. A null value matches no entry, so every label stays white.
     */
    public final Season selectedSeason;

    public SeasonLabel(Season season, Season selectedSeason) {
        this.season = season;
        this.selectedSeason = selectedSeason;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Reuses the earlier text. A change in selection shows only when a new instance
            // reaches a non-skipped call.
            composer.skipToGroupEnd();
        } else {
            // The label text is the series_season_label format with the season number as its only
            // argument. The cyan color is read from a state holder, while white is a plain
            // constant.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1555668479, changed, -1, "com.alsario.phone.presentation.screens.detail.SeasonDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailScreen.kt:881)");
            }
            // The selected season is drawn in the accent color.
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResourceFormat(AppResources.string.series_season_label, new Object[]{season.getSeasonNumber()}, composer), null, season.equals(selectedSeason) ? ThemeColors.getCyanState() : ThemeColors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
