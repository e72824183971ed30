/*
 * Holds every argument of one TopControlsBar call so that Compose can run that call again on its
 * own when it restarts this scope. The constructor only stores the values. invoke takes the
 * Composer as its first argument, ignores the second, and replays the call with the same title,
 * flags, track numbers, callbacks and modifier. The two stored change masks go back through
 * RecomposeScopeImplKt.updateChangedFlags, the first one with its lowest bit set first.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Recomposes TopControlsBar with the captured arguments. */
public final class PlayerControlsContent implements Function2 {
    /**
     * Change masks from the original call, split across two ints; invoke hands both back to
     * TopControlsBar.
     */
    public final int $changed;
    public final int $changed1;
    public final boolean canCast;
    public final boolean hasSubtitles;
    public final boolean isFit;
    public final boolean isLive;
    public final boolean isLocked;
    public final boolean isVisible;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onCast;
    public final Function0 onLock;
    public final Function0 onSettings;
    public final String secondaryTitle;
    public final int selectedTrack;
    public final String subtitle;
    public final String title;
    public final int trackCount;

    /**
     * The constructor's parameter order, not the order the fields are declared in, matches
     * TopControlsBar's parameter list.
     */
    public PlayerControlsContent(String title, boolean isLocked, boolean isFit, boolean isLive, int trackCount, int selectedTrack, String subtitle, String secondaryTitle, Function0 onBack, Function0 onSettings, boolean canCast, boolean hasSubtitles, Function0 onCast, Function0 onLock, boolean isVisible, Modifier modifier, int changed, int changed1) {
        this.title = title;
        this.isLocked = isLocked;
        this.isFit = isFit;
        this.isLive = isLive;
        this.trackCount = trackCount;
        this.selectedTrack = selectedTrack;
        this.subtitle = subtitle;
        this.secondaryTitle = secondaryTitle;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.canCast = canCast;
        this.hasSubtitles = hasSubtitles;
        this.onCast = onCast;
        this.onLock = onLock;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Arguments are passed by position. If this call or the constructor is reordered, values
        // of the same type can swap without any error, such as the booleans, the two ints, the
        // three strings or the four Function0 callbacks.
        PlayerControls.TopControlsBar(this.title, this.isLocked, this.isFit, this.isLive, this.trackCount, this.selectedTrack, this.subtitle, this.secondaryTitle, this.onBack, this.onSettings, this.canCast, this.hasSubtitles, this.onCast, this.onLock, this.isVisible, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
