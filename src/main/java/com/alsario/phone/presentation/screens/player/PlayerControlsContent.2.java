/*
 * Holds every argument of one PlayerControls.ControlsOverlay call so the overlay can be drawn
 * again later, through a Function2 that takes a Composer and an Integer. The constructor only
 * copies the twenty-five values. invoke casts the Composer, rebuilds the three change masks and
 * forwards everything in the same order, returning Unit. Nothing is mutated, so each instance
 * replays exactly the inputs it was built with, and new player state needs a new instance.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All fields are public and final, so callers can read them but cannot update them; a change in
 * uiState or the track lists means building another object.
 */
public final class PlayerControlsContent implements Function2 {

    public final PlayerUiState uiState;
    public final boolean isVisible;
    public final Function0 onPlayPause;
    public final Function0 onSkipForward;
    public final Function0 onSkipBack;
    public final Function0 onClose;
    public final Function1<? super Boolean, Unit> onFullscreen;
    public final Function0 onSeek;
    public final boolean isFullscreen;
    public final Function0 onSettings;
    public final Function0 onAudio;
    public final Function0 onSubtitles;
    public final Function0 onVideo;
    public final Function0 onNextEpisode;
    public final List audioTracks;
    public final List subtitleTracks;
    public final List videoTracks;
    /**
     * position and duration are passed on as raw longs, while positionText and durationText are
     * separate strings, so nothing here keeps the text in step with the numbers.
     */
    public final long position;
    public final long duration;
    public final float bufferedFraction;
    public final String positionText;
    public final String durationText;
    /**
     * Three masks are kept because the overlay takes three int flag parameters after the Composer,
     * and each one goes through updateChangedFlags before use.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public PlayerControlsContent(PlayerUiState uiState, boolean isVisible, Function0 onPlayPause, Function0 onSkipForward, Function0 onSkipBack, Function0 onClose, Function1<? super Boolean, Unit> onFullscreen, Function0 onSeek, boolean isFullscreen, Function0 onSettings, Function0 onAudio, Function0 onSubtitles, Function0 onVideo, Function0 onNextEpisode, List audioTracks, List subtitleTracks, List videoTracks, long position, long duration, float bufferedFraction, String positionText, String durationText, int changed, int changed1, int changed2) {
        this.uiState = uiState;
        this.isVisible = isVisible;
        this.onPlayPause = onPlayPause;
        this.onSkipForward = onSkipForward;
        this.onSkipBack = onSkipBack;
        this.onClose = onClose;
        this.onFullscreen = onFullscreen;
        this.onSeek = onSeek;
        this.isFullscreen = isFullscreen;
        this.onSettings = onSettings;
        this.onAudio = onAudio;
        this.onSubtitles = onSubtitles;
        this.onVideo = onVideo;
        this.onNextEpisode = onNextEpisode;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.videoTracks = videoTracks;
        this.position = position;
        this.duration = duration;
        this.bufferedFraction = bufferedFraction;
        this.positionText = positionText;
        this.durationText = durationText;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Only the first mask gets its lowest bit set with "| 1"; the second and third reach
        // updateChangedFlags as stored. Example: a stored changed of 6 is turned into 7 before
        // updateChangedFlags sees it.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        final int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The argument order must match the overlay's parameter list exactly. Many neighbours
        // share a type (eleven Function0 values, two longs, two Strings, three Lists), so a swap
        // would still type-check.
        PlayerControls.ControlsOverlay(uiState, isVisible, onPlayPause, onSkipForward, onSkipBack, onClose, onFullscreen, onSeek, isFullscreen, onSettings, onAudio, onSubtitles, onVideo, onNextEpisode, audioTracks, subtitleTracks, videoTracks, position, duration, bufferedFraction, positionText, durationText, $composer, $changed, $changed1, $changed2);
        return Unit.INSTANCE;
    }
}
