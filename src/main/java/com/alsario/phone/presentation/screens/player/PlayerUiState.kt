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
import app.player.ConnectionLimitState
import app.player.EpisodeRef
import app.player.PinPromptState
import app.player.PlaybackNotice
import app.player.PurchaseRequiredState

/**
 * No property has a default, so every construction must pass all values, and copy() is the
 * practical way to change a few of them. The subtitleTracks list has element type Any, so its
 * contents carry no compile-time type.
 */
data class PlayerUiState(
    val playerType: String,
    val isLoading: Boolean,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val areControlsVisible: Boolean,
    val areControlsLocked: Boolean,
    val duration: Long,
    val currentPosition: Long,
    val bufferedPercentage: Int,
    val volume: Float,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val contentStream: ContentStream?,
    val episodeStream: EpisodeStream?,
    val isLiveTV: Boolean,
    val isCatchup: Boolean,
    val isEpisode: Boolean,
    val currentSeasonNumber: Int,
    val currentEpisodeNumber: Int,
    val channelName: String?,
    val currentProgram: EPGProgram?,
    val subtitleTracks: List<Any>,
    val selectedVideoTrackIndex: Int,
    val selectedAudioTrackIndex: Int,
    val selectedSubtitleTrackIndex: Int,
    val selectedAudioTrack: AudioTrack?,
    val selectedSubtitleTrack: SubtitleOption?,
    val showQualitySelector: Boolean,
    val showAudioSelector: Boolean,
    val showSubtitleSelector: Boolean,
    val hasResumedPlayback: Boolean,
    val error: String?,
    val currentSubtitleText: String?,
    val isCastable: Boolean,
    val isCasting: Boolean,
    val castDeviceName: String?,
    val castMessage: String?,
    val connectionLimit: ConnectionLimitState?,
    val playbackNotice: PlaybackNotice?,
    val purchaseRequired: PurchaseRequiredState?,
    val pinPrompt: PinPromptState?,
    val nextEpisode: EpisodeRef?,
    val embedUrl: String?
)
