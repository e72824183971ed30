/*
 * taskKind picks the job. 0 runs a first-frame check that escalates from one extra wait, to a
 * retry with the FFmpeg decoder, to a codec error. Any other value re-prepares the player, but
 * only for live streams. Flags shared with ExoPlayerManager (hasStartedPlayback, retryScheduled,
 * preferFfmpegDecoder) keep each escalation from repeating while they stay set.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;

import com.alsario.phone.AppResources;
import com.alsario.phone.presentation.player.ExoPlayerManager;

import timber.log.Timber;

import app.back.BackHelpers;

/** Runnables posted by ExoPlayerManager: a first-frame watchdog and a re-prepare task for live streams. */
public final class PlayerTask implements Runnable {
    public final int taskKind;
    public final ExoPlayerManager playerManager;

    public PlayerTask(ExoPlayerManager playerManager, int taskKind) {
        this.taskKind = taskKind;
        this.playerManager = playerManager;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            case 0: {
                ExoPlayerManager playerManager = this.playerManager;
                Player player = playerManager.exoPlayer;
                if (player != null) {
                    int playbackState = player.getPlaybackState();
                    // Counts as playing when the state is Player.STATE_READY (3) or isPlaying is
                    // true, otherwise 0.
                    int playing = playbackState != 3 && !player.isPlaying() ? 0 : 1;
                    // Once playback has started the check does nothing.
                    if (!playerManager.hasStartedPlayback) {
                        if (playing == 0) {
                            // Still buffering (state 2) and not yet retried: one more check is
                            // posted 6 s later on a new main-looper handler kept on the manager; a
                            // second stall, or any other non-ready state, just stops.
                            if (!playerManager.retryScheduled && playbackState == 2) {
                                playerManager.retryScheduled = true;
                                (playerManager.retryHandler = new Handler(Looper.getMainLooper())).postDelayed(new PlayerTask(playerManager, 0), 6000L);
                                return;
                            }
                            return;
                        }
                        // Ready or playing but no first frame: the first time, prefer FFmpeg, set
                        // loading to true, report NO_FIRST_FRAME and retry playback.
                        if (!playerManager.preferFfmpegDecoder) {
                            Timber.Forest.w(BackHelpers.stringWithIntBetween(playbackState, "ExoPlayerManager: ⚠️ No video frame rendered after 6s (state=", "), switching to FFmpeg decoder"), new Object[0]);
                            playerManager.preferFfmpegDecoder = true;
                            playerManager.isLoadingFlow.setValue(Boolean.TRUE);
                            playerManager.sendTelemetryEvent("NO_FIRST_FRAME", "No video frame rendered after 6s (state=" + playbackState + ")", null, "software_decoder");
                            playerManager.retryPlayback();
                            return;
                        }
                        Timber.Forest.e("ExoPlayerManager: ❌ FFmpeg decoder also failed to render video frame", new Object[0]);
                        kotlinx.coroutines.flow.MutableStateFlow<PlayerState> playbackStateFlow = playerManager.playbackStateFlow;
                        // FFmpeg was already preferred, so the playback state flow gets a copy of
                        // its current value, no longer loading, that carries the
                        // codec-not-supported message.
                        PlayerState state = playbackStateFlow.getValue();
                        playbackStateFlow.setValue(new PlayerState(false, state.isPlaying(), state.isBuffering(), state.isEnded(), state.getDuration(), state.getVolume(), playerManager.appContext.getString(AppResources.string.player_codec_not_supported)));
                    }
                    return;
                }
                return;
            }
            default: {
                Player player;
                ExoPlayerManager playerManager = this.playerManager;
                // Prepare is called only when the manager is live and a player exists.
                if (playerManager.isLiveStream && (player = playerManager.exoPlayer) != null) {
                    player.prepare();
                }
            }
        }
    }
}
