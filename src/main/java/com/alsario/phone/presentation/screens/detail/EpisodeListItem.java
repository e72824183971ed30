/*
 * Re-invokes one of two episode card composables with arguments captured at construction: variant
 * 0 calls the detail screen's EpisodeCard and every other value calls the series screen's. The
 * episode, click callback and flags never change after construction, so only the composer differs
 * from one invoke to the next.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.Episode;
import com.alsario.phone.presentation.screens.series.SeriesDetailScreenKt;

public final class EpisodeListItem implements kotlin.jvm.functions.Function2 {
    // Selects which composable this shared lambda class invokes.
    public final int variant;
    public final Episode $episode;
    public final kotlin.jvm.functions.Function0 $onClick;
    /**
     * These are changed flags captured at construction, and invoke sets bit 0 on them before
     * passing them on.
     */
    public final int $$changed;

    public EpisodeListItem(Episode episode, kotlin.jvm.functions.Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.$episode = episode;
        this.$onClick = onClick;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                // Setting bit 0 turns a stored 0 into 1 and a stored 6 into 7 before
                // updateChangedFlags adjusts the value. The stored field itself is never modified.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.EpisodeCard(this.$episode, this.$onClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            // Any non-zero variant, including a negative one, lands here.
            default:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SeriesDetailScreenKt.EpisodeCard(this.$episode, this.$onClick, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
