/*
 * Captures the episode list, the selected season, the season list, the loading and error flags and
 * two selection callbacks. It forwards all of them to DetailScreenKt.SeasonEpisodeSection on each
 * invoke, along a single path with no variant switch.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.Season;

import java.util.List;

public final class SeasonContent implements kotlin.jvm.functions.Function2 {
    public final List $episodes;
    public final Season $season;
    public final List $seasons;
    /**
     * The loading and error flags are frozen at construction, so a change to either needs a new
     * instance before the section sees it.
     */
    public final boolean $isLoading;
    public final boolean $hasError;
    public final kotlin.jvm.functions.Function1 $onSeasonSelect;
    public final kotlin.jvm.functions.Function1 $onEpisodeSelect;
    public final int $$changed;

    public SeasonContent(List episodes, Season season, List seasons, boolean isLoading, boolean hasError, kotlin.jvm.functions.Function1 onSeasonSelect, kotlin.jvm.functions.Function1 onEpisodeSelect, int changed) {
        this.$episodes = episodes;
        this.$season = season;
        this.$seasons = seasons;
        this.$isLoading = isLoading;
        this.$hasError = hasError;
        this.$onSeasonSelect = onSeasonSelect;
        this.$onEpisodeSelect = onEpisodeSelect;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        // Bit 0 is forced on in the stored flags, so a stored value of 4 reaches
        // updateChangedFlags as 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DetailScreenKt.SeasonEpisodeSection(this.$episodes, this.$season, this.$seasons, this.$isLoading, this.$hasError, this.$onSeasonSelect, this.$onEpisodeSelect, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
