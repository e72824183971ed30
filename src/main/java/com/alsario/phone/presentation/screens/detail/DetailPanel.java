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

public final class DetailPanel implements kotlin.jvm.functions.Function2 {
    // Selects which branch of invoke runs; both branches render the same content.
    public final int variant;
    /**
     * This is a snapshot of the state taken at construction, so a newer state needs a new
     * instance.
     */
    public final DetailUiState $state;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onFavorite;
    public final kotlin.jvm.functions.Function0 $onShare;
    public final kotlin.jvm.functions.Function1 $onPlay;
    public final kotlin.jvm.functions.Function0 $onSeasonSelect;
    public final kotlin.jvm.functions.Function0 $onEpisodeSelect;
    public final kotlin.jvm.functions.Function1 $onCastSelect;
    public final kotlin.jvm.functions.Function1 $onChannelSelect;
    public final kotlin.jvm.functions.Function1 $onProgramSelect;
    /**
     * These flags are recorded at construction and reused on every invoke, with bit 0 forced on
     * before each call.
     */
    public final int $$changed;

    public DetailPanel(DetailUiState detailUiState, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onFavorite, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function1 onPlay, kotlin.jvm.functions.Function0 onSeasonSelect, kotlin.jvm.functions.Function0 onEpisodeSelect, kotlin.jvm.functions.Function1 onCastSelect, kotlin.jvm.functions.Function1 onChannelSelect, kotlin.jvm.functions.Function1 onProgramSelect, int changed, int variant) {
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
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.DetailContent(this.$state, this.$onBack, this.$onFavorite, this.$onShare, this.$onPlay, this.$onSeasonSelect, this.$onEpisodeSelect, this.$onCastSelect, this.$onChannelSelect, this.$onProgramSelect, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
