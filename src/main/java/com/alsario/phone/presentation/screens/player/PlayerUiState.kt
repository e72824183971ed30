/*
 * Holds everything the player screen shows as one immutable snapshot. This covers playback
 * progress, title and artwork, flags for live, catch-up and episode content, and the chosen tracks
 * and open selectors. It also carries casting status and optional overlays such as the PIN prompt,
 * purchase gate, connection limit, notice and next episode. Because it is a data class, a change
 * means building a new value with copy(). Equality compares every property, so two snapshots are
 * equal only when all of their values match.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.domain.model.AudioTrack
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.SubtitleOption
import com.alsario.phone.domain.model.SubtitleTrack
import app.player.ConnectionLimitState
import app.player.EpisodeRef
import app.player.PinPromptState
import app.player.PlaybackNotice
import app.player.PurchaseRequired

/**
 * Every property has a default, so PlayerUiState() is the screen's state before anything loads,
 * and copy() is the practical way to change a few of them. subtitleTracks holds the stream's
 * external subtitle tracks.
 */
data class PlayerUiState(
    val playerType: String = "normal",
    val isLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val areControlsVisible: Boolean = true,
    val areControlsLocked: Boolean = false,
    val duration: Long = 0L,
    val currentPosition: Long = 0L,
    val bufferedPercentage: Int = 0,
    val volume: Float = 1f,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val contentStream: ContentStream? = null,
    val episodeStream: EpisodeStream? = null,
    val isLiveTV: Boolean = false,
    val isCatchup: Boolean = false,
    val isEpisode: Boolean = false,
    val currentSeasonNumber: Int = 0,
    val currentEpisodeNumber: Int = 0,
    val channelName: String? = null,
    val currentProgram: EPGProgram? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val selectedVideoTrackIndex: Int = -1,
    val selectedAudioTrackIndex: Int = -1,
    val selectedSubtitleTrackIndex: Int = -1,
    val selectedAudioTrack: AudioTrack? = null,
    val selectedSubtitleTrack: SubtitleOption? = null,
    val showQualitySelector: Boolean = false,
    val showAudioSelector: Boolean = false,
    val showSubtitleSelector: Boolean = false,
    val hasResumedPlayback: Boolean = false,
    val error: String? = null,
    val currentSubtitleText: String? = null,
    val isCastable: Boolean = false,
    val isCasting: Boolean = false,
    val castDeviceName: String? = null,
    val castMessage: String? = null,
    val connectionLimit: ConnectionLimitState? = null,
    val playbackNotice: PlaybackNotice? = null,
    val purchaseRequired: PurchaseRequired? = null,
    val pinPrompt: PinPromptState? = null,
    val nextEpisode: EpisodeRef? = null,
    val embedUrl: String? = null,
    /** True while an IMA ad plays in the player, between its start and the content resuming. */
    val isAdPlaying: Boolean = false
)
