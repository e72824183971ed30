/*
 * Holds the favorite, watched and enabled flags plus the play, favorite and share callbacks. It
 * hands them unchanged to DetailScreenKt.ActionButtons each time invoke runs.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DetailButtons implements kotlin.jvm.functions.Function2 {
    public final boolean $isFavorite;
    public final boolean $isWatched;
    /**
     * Like the other two flags, this value is fixed for the life of the instance.
     */
    public final boolean $isEnabled;
    public final kotlin.jvm.functions.Function0 $onPlay;
    public final kotlin.jvm.functions.Function0 $onFavorite;
    public final kotlin.jvm.functions.Function0 $onShare;
    public final int $$changed;

    public DetailButtons(boolean isFavorite, boolean isWatched, boolean isEnabled, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onFavorite, kotlin.jvm.functions.Function0 onShare, int changed) {
        this.$isFavorite = isFavorite;
        this.$isWatched = isWatched;
        this.$isEnabled = isEnabled;
        this.$onPlay = onPlay;
        this.$onFavorite = onFavorite;
        this.$onShare = onShare;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        // Bit 0 is forced on before the flags go through updateChangedFlags, so a stored 0 becomes
        // 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DetailScreenKt.ActionButtons(this.$isFavorite, this.$isWatched, this.$isEnabled, this.$onPlay, this.$onFavorite, this.$onShare, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
