/*
 * Translates audio focus changes into MpvPlayerManager actions, using its seekDone flag as a
 * resume-on-gain marker. Transient losses pause and remember whether playback was running. A
 * permanent loss pauses, clears the marker and gives focus up. A gain resumes only if the marker
 * was set.
 */
package app.player;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import dev.jdtech.mpv.MPVLib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Thin adapter for system audio-focus callbacks.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MpvPlayerManager player;

    public AudioFocusListener(MpvPlayerManager player) {
        this.player = player;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        MpvPlayerManager player = this.player;
        boolean resumeAllowed = false;
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                // Resume happens at most once per marker: it is cleared first, and the pause
                // property is set to false only while observing and seekable.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN && player.seekDone) {
                    player.seekDone = false;
                    if (player.observing && player.seekable) {
                        try {
                            MPVLib.setPropertyBoolean("pause", Boolean.FALSE);
                            player.paused = false;
                            Function1<? super Boolean, Unit> onPlayingChanged = player.onPlayingChanged;
                            if (onPlayingChanged != null) {
                                onPlayingChanged.invoke(Boolean.TRUE);
                            }
                        } catch (Exception e) {
                            // Resuming is best effort.
                        }
                    }
                }
            } else {
                // Permanent loss: on API 26 and later the stored focus request is abandoned on the
                // audio manager, then is dropped and hasAudioFocus is cleared; below 26 the focus
                // fields are left unchanged.
                player.seekDone = false;
                player.pause();
                if (Build.VERSION.SDK_INT >= 26) {
                    AudioManager audioManager = (AudioManager) player.audioManager.getValue();
                    if (audioManager != null) {
                        AudioFocusRequest focusRequest = player.focusRequest;
                        if (focusRequest != null) {
                            audioManager.abandonAudioFocusRequest(focusRequest);
                        }
                        player.focusRequest = null;
                        player.hasAudioFocus = false;
                    }
                }
            }
        } else {
            // seekDone becomes true only when the stream is seekable and was not paused, so a
            // user-paused player stays paused after focus returns.
            player.seekDone = player.seekable && !player.paused ? true : resumeAllowed;
            player.pause();
        }
    }
}
