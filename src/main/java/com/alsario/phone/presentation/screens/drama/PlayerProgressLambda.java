/*
 * Reruns DramaFeedOverlay with the title, page index, position, duration and onSeek callback
 * captured at construction. Its invoke takes a Composer and a changed value, like a composable
 * body. It ignores the incoming changed value and instead passes its own stored flags, with the
 * lowest bit set, through RecomposeScopeImplKt.updateChangedFlags. Because every argument is a
 * fixed field, each call shows the same values until a new instance is made.
 */
package com.alsario.phone.presentation.screens.drama;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes the drama feed overlay with the captured arguments. */
public final class PlayerProgressLambda implements Function2 {
    public final int changed;
    public final Function0 onSeek;
    public final long durationMs;
    public final int pageIndex;
    public final long positionMs;
    public final String title;

    public PlayerProgressLambda(String title, int pageIndex, long positionMs, long durationMs, Function0 onSeek, int changed) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.onSeek = onSeek;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        DramaFeedOverlayKt.DramaFeedOverlay(this.title, this.pageIndex, this.positionMs, this.durationMs, this.onSeek, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
