/*
 * Holds every argument of one BottomControlsBar call so that Compose can replay it when this scope
 * is recomposed on its own. The constructor only stores the values. invoke casts its first
 * argument to the Composer, ignores the second, and calls BottomControlsBar again with the stored
 * position, duration, speed, labels, flags, callbacks and modifier. The first change mask is
 * passed with its lowest bit set, and both masks go through updateChangedFlags, just as in the
 * top-bar version.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposes BottomControlsBar with the captured arguments. */
public final class PlayerOverlayContent implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final boolean isLive;
    public final boolean isLoading;
    public final boolean isPlaying;
    public final Modifier modifier;
    public final Function0 onPlayPause;
    public final Function1 onSeek;
    public final Function0 onSkipBack;
    public final Function0 onSkipForward;
    public final long positionMs;
    public final boolean showFullscreen;
    public final float speed;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final long durationMs;

    /**
     * The constructor's parameter order is the order BottomControlsBar expects; the fields are
     * declared in a different order, so the call in invoke has to follow this list and not the
     * field list.
     */
    public PlayerOverlayContent(long positionMs, long durationMs, float speed, String primaryLabel, String secondaryLabel, boolean isLoading, Function1 onSeek, Function0 onPlayPause, Function0 onSkipBack, Function0 onSkipForward, boolean showFullscreen, boolean isPlaying, boolean isLive, Modifier modifier, int changed, int changed1) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speed = speed;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.isLoading = isLoading;
        this.onSeek = onSeek;
        this.onPlayPause = onPlayPause;
        this.onSkipBack = onSkipBack;
        this.onSkipForward = onSkipForward;
        this.showFullscreen = showFullscreen;
        this.isPlaying = isPlaying;
        this.isLive = isLive;
        this.modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Arguments are matched only by position. Three Function0 callbacks sit next to each other
        // here, as do two longs and two strings, so swapping any of them would still compile but
        // wire the wrong action or value.
        PlayerControls.BottomControlsBar(this.positionMs, this.durationMs, this.speed, this.primaryLabel, this.secondaryLabel, this.isLoading, this.onSeek, this.onPlayPause, this.onSkipBack, this.onSkipForward, this.showFullscreen, this.isPlaying, this.isLive, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
