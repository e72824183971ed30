/*
 * Captures the detail UI state together with nine event callbacks and replays them into
 * DetailScreenKt.DetailContent whenever invoke runs with a composer. The constructor's parameter
 * order matches the order passed to DetailContent. Adding a callback therefore means updating the
 * fields, the constructor and both call sites together. The changed flags come from the stored
 * field, not from the second invoke argument.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DetailPanel implements T6.e_2 {
    // Selects which branch of invoke runs; both branches render the same content.
    public final int variant;
    /**
     * This is a snapshot of the state taken at construction, so a newer state needs a new
     * instance.
     */
    public final DetailUiState $state;
    public final T6.a_2 $onBack;
    public final T6.a_2 $onFavorite;
    public final T6.a_2 $onShare;
    public final T6.c_2 $onPlay;
    public final T6.a_2 $onSeasonSelect;
    public final T6.a_2 $onEpisodeSelect;
    public final T6.c_2 $onCastSelect;
    public final T6.c_2 $onChannelSelect;
    public final T6.c_2 $onProgramSelect;
    /**
     * These flags are recorded at construction and reused on every invoke, with bit 0 forced on
     * before each call.
     */
    public final int $$changed;

    public DetailPanel(DetailUiState detailUiState, T6.a_2 onBack, T6.a_2 onFavorite, T6.a_2 onShare, T6.c_2 onPlay, T6.a_2 onSeasonSelect, T6.a_2 onEpisodeSelect, T6.c_2 onCastSelect, T6.c_2 onChannelSelect, T6.c_2 onProgramSelect, int changed, int variant) {
        this.variant = variant;
        this.$state = detailUiState;
        this.$onBack = onBack;
        this.$onFavorite = onFavorite;
        this.$onShare = onShare;
        this.$onPlay = onPlay;
        this.$onSeasonSelect = onSeasonSelect;
        this.$onEpisodeSelect = onEpisodeSelect;
        this.$onCastSelect = onCastSelect;
        this.$onChannelSelect = onChannelSelect;
        this.$onProgramSelect = onProgramSelect;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Both branches pass identical arguments, so a change to one call must be mirrored
                // in the other or the two variants will diverge.
                DetailScreenKt.DetailContent(this.$state, this.$onBack, this.$onFavorite, this.$onShare, this.$onPlay, this.$onSeasonSelect, this.$onEpisodeSelect, this.$onCastSelect, this.$onChannelSelect, this.$onProgramSelect, composer, changedFlags);
                return G6.q_2.a;
            default:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.DetailContent(this.$state, this.$onBack, this.$onFavorite, this.$onShare, this.$onPlay, this.$onSeasonSelect, this.$onEpisodeSelect, this.$onCastSelect, this.$onChannelSelect, this.$onProgramSelect, composer2, changedFlags2);
                return G6.q_2.a;
        }
    }
}
