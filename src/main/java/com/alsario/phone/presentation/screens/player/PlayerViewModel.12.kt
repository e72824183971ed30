/*
 * Backs the player screen by holding a PlayerUiState flow and routing track queries and subtitle
 * control to one of two engines, a Media3 ExoPlayerManager or an MpvPlayerManager, chosen by
 * isMpvMode. Track getters read the live engine on every call and build AudioTrack, SubtitleOption
 * and VideoTrack lists, so results follow whatever media is currently loaded. Selector visibility,
 * control visibility, errors and cast messages live in the UI state and change only through copy
 * updates. Position, buffering and cast state are passed straight through from the managers and
 * CastPlaybackBridge.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import com.alsario.phone.domain.model.AudioTrack
import com.alsario.phone.domain.model.SubtitleOption
import com.alsario.phone.domain.model.VideoTrack
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.jdtech.mpv.MPVLib
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.player.MpvPlayerManager
import timber.log.Timber

@UnstableApi
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The "contentId" navigation argument is read once here; issueReportTarget later parses it as
     * a number and reports null when it isn't one.
     */
    private val contentId: String = savedStateHandle["contentId"] ?: ""

    private val _uiState = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = _uiState

    /**
     * Both managers are created for every instance, whichever engine is used; each query below
     * branches on isMpvMode to pick one.
     */
    private val playerManager = ExoPlayerManager(context)
    private val mpvPlayerManager = MpvPlayerManager()

    /**
     * These are the managers' own flows, so collectors get position and buffer updates without
     * this class relaying them.
     */
    val playbackPosition: StateFlow<Long> = playerManager.currentPosition
    val bufferedPercentage: StateFlow<Int> = playerManager.bufferedPercentage
    val castState = CastPlaybackBridge.castState

    /**
     * One-shot flag read and cleared by consumeQualityChangeError.
     */
    private var qualityChangeAwaitingResult = false

    fun clearCastMessage() {
        _uiState.update { it.copy(castMessage = null) }
    }

    fun clearError() {
        // Clears the error on the manager as well as in the UI state, so the two stay in step.
        playerManager.clearError()
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Returns true at most once per raised flag, and only while playing live TV; for other content
     * the flag stays set and false is returned.
     */
    fun consumeQualityChangeError(): Boolean {
        if (qualityChangeAwaitingResult && _uiState.value.isLiveTV) {
            qualityChangeAwaitingResult = false
            return true
        }
        return false
    }

    fun disableSubtitles() {
        // Setting "sid" to "no" turns off MPV's subtitle stream, but only once the player is
        // initialized; a failure is wrapped by asException and passed to onError instead of being
        // thrown.
        if (isMpvMode) {
            if (mpvPlayerManager.isInitialized) {
                runCatching { MPVLib.setPropertyString("sid", "no") }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.asException(error)) }
            }
        } else {
            val trackSelector = playerManager.trackSelector
            if (trackSelector != null) {
                // Clearing text overrides drops any explicit subtitle choice, and disabling the
                // text type keeps the selector from picking one again on its own.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                )
                Timber.d("Subtitles disabled")
            }
        }
        // Runs whether or not the MPV property write happened, so the overlay and track state are
        // refreshed even for an uninitialized player.
        if (isMpvMode) {
            resetSubtitleOverlay()
            refreshMpvTrackState()
        }
    }

    /**
     * Without an ExoPlayer instance the list is empty.
     */
    fun getAudioTracks(): List<AudioTrack> {
        if (isMpvMode) {
            return mpvPlayerManager.getAudioTracks()
        }
        val player = playerManager.player ?: return emptyList()
        val result = ArrayList<AudioTrack>()
        val currentTracks = player.currentTracks
        // audioGroupIndex counts only audio groups, while groupIndex is the position among all
        // groups; with groups [video, audio, text, audio] the second audio group gets
        // audioGroupIndex 1 and groupIndex 3.
        var audioGroupIndex = 0
        for (group in currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_AUDIO) {
                for (trackIndex in 0 until group.length) {
                    val format = group.getTrackFormat(trackIndex)
                    val groupIndex = currentTracks.groups.indexOf(group)
                    val language = format.language
                    // Falls back from label to language to a 1-based name: a third track with
                    // neither becomes "Audio 3" and reports its language as "und".
                    val label = format.label ?: language ?: "Audio ${trackIndex + 1}"
                    result.add(
                        AudioTrack(
                            audioGroupIndex,
                            groupIndex,
                            trackIndex,
                            language ?: "und",
                            label,
                            group.isTrackSelected(trackIndex)
                        )
                    )
                }
                audioGroupIndex++
            }
        }
        return result
    }

    /**
     * Mirrors getAudioTracks for text groups, with textGroupIndex counting only subtitle groups
     * and "Subtitle N" as the last label fallback.
     */
    fun getSubtitleTracks(): List<SubtitleOption> {
        if (isMpvMode) {
            return mpvPlayerManager.getSubtitleTracks()
        }
        val player = playerManager.player ?: return emptyList()
        val result = ArrayList<SubtitleOption>()
        val currentTracks = player.currentTracks
        var textGroupIndex = 0
        for (group in currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_TEXT) {
                for (trackIndex in 0 until group.length) {
                    val format = group.getTrackFormat(trackIndex)
                    val groupIndex = currentTracks.groups.indexOf(group)
                    val language = format.language
                    val label = format.label ?: language ?: "Subtitle ${trackIndex + 1}"
                    result.add(
                        SubtitleOption(
                            textGroupIndex,
                            groupIndex,
                            trackIndex,
                            language ?: "und",
                            label,
                            group.isTrackSelected(trackIndex)
                        )
                    )
                }
                textGroupIndex++
            }
        }
        return result
    }

    fun getVideoTracks(): List<VideoTrack> {
        val tracks: List<VideoTrack> = if (isMpvMode) {
            if (!mpvPlayerManager.isInitialized) {
                emptyList()
            } else {
                // A missing or non-numeric "vid" leaves currentVid null. Width and height fall
                // back to "dwidth" and "dheight", then 0.
                val currentVid = MpvPlayerManager.getStringProperty("vid")?.toIntOrNull()
                val width = MpvPlayerManager.getIntProperty("width")
                    ?: MpvPlayerManager.getIntProperty("dwidth")
                    ?: 0
                val height = MpvPlayerManager.getIntProperty("height")
                    ?: MpvPlayerManager.getIntProperty("dheight")
                    ?: 0
                // A failed fps or bitrate read becomes 0 rather than an exception.
                val frameRate = runCatching { MPVLib.getPropertyDouble("container-fps") }
                    .getOrNull()?.toFloat() ?: 0.0f
                val bitrate = runCatching { MPVLib.getPropertyDouble("video-bitrate") }
                    .getOrNull()?.toInt() ?: 0
                val entries = MpvPlayerManager.getTrackList("video")
                if (entries.isEmpty()) {
                    // With no track list and nothing playing there is nothing to show; otherwise
                    // one track stands for the current stream, though the size check at the return
                    // still turns a single track into an empty list.
                    if (width <= 0 && height <= 0 && currentVid == null) {
                        emptyList()
                    } else {
                        // No track list available: expose the currently playing stream only
                        listOf(
                            VideoTrack(
                                0,
                                0,
                                currentVid ?: 1,
                                width,
                                height,
                                bitrate,
                                frameRate,
                                "",
                                if (height > 0) "${height}p" else "Current",
                                true
                            )
                        )
                    }
                } else {
                    // Per-track demux size and bitrate replace the current stream's values when
                    // MPV has them. Without a current vid, the first entry in MPV's order, before
                    // sorting, is marked selected.
                    entries.mapIndexed { index, entry ->
                        val trackWidth = MpvPlayerManager.getIntProperty("track-list/${entry.listIndex}/demux-w") ?: width
                        val trackHeight = MpvPlayerManager.getIntProperty("track-list/${entry.listIndex}/demux-h") ?: height
                        val trackBitrate = MpvPlayerManager.getIntProperty("track-list/${entry.listIndex}/demux-bitrate") ?: bitrate
                        val codec = MpvPlayerManager.getStringProperty("track-list/${entry.listIndex}/codec") ?: ""
                        // A track of height 1080 is labelled "1080p"; one without a height uses
                        // its title, or "Track 3" for id 3.
                        val label = if (trackHeight > 0) {
                            "${trackHeight}p"
                        } else {
                            MpvPlayerManager.getStringProperty("track-list/${entry.listIndex}/title")
                                ?: "Track ${entry.id}"
                        }
                        val isSelected = (currentVid != null && currentVid == entry.id) ||
                            (currentVid == null && index == 0)
                        VideoTrack(0, 0, entry.id, trackWidth, trackHeight, trackBitrate, frameRate, codec, label, isSelected)
                    }.sortedWith(compareByDescending<VideoTrack> { it.height }.thenByDescending { it.bitrate })
                }
            }
        } else {
            val player = playerManager.player
            if (player == null) {
                emptyList()
            } else {
                // Only an override on a video group marks a track selected here, so under
                // automatic selection every track comes back unselected.
                val overrides = playerManager.trackSelector?.parameters?.overrides ?: emptyMap()
                val collected = ArrayList<VideoTrack>()
                var videoGroupIndex = 0
                player.currentTracks.groups.forEachIndexed { groupIndex, group ->
                    if (group.type == C.TRACK_TYPE_VIDEO) {
                        val override = overrides[group.mediaTrackGroup]
                        for (trackIndex in 0 until group.length) {
                            // Unsupported tracks are skipped unless the player already has one
                            // selected.
                            if (group.isTrackSupported(trackIndex) || group.isTrackSelected(trackIndex)) {
                                val format = group.getTrackFormat(trackIndex)
                                // A 2,500,000 bps track with no height is labelled "2500 kbps";
                                // with neither value the label is empty.
                                val label = when {
                                    format.height > 0 -> "${format.height}p"
                                    format.bitrate > 0 -> "${format.bitrate / 1000} kbps"
                                    else -> ""
                                }
                                val isSelected = override?.trackIndices?.contains(trackIndex) == true
                                collected.add(
                                    VideoTrack(
                                        videoGroupIndex,
                                        groupIndex,
                                        trackIndex,
                                        format.width,
                                        format.height,
                                        format.bitrate,
                                        format.frameRate,
                                        format.sampleMimeType ?: "",
                                        label,
                                        isSelected
                                    )
                                )
                            }
                        }
                        videoGroupIndex++
                    }
                }

                // Tell apart tracks that share a resolution label by their bitrate
                val duplicateLabels = collected.groupingBy { it.label }.eachCount().filter { it.value > 1 }.keys
                // Two "1080p" tracks at 5,000,000 and 3,000,000 bps become "1080p · 5000 kbps" and
                // "1080p · 3000 kbps"; tracks lacking a height or bitrate keep a repeated label.
                val labeled = collected.map { track ->
                    if (track.label in duplicateLabels && track.height > 0 && track.bitrate > 0) {
                        track.copy(label = "${track.label} \u00b7 ${track.bitrate / 1000} kbps")
                    } else {
                        track
                    }
                }
                // Highest resolution first, ties broken by higher bitrate.
                val sorted = labeled.sortedWith(compareByDescending<VideoTrack> { it.height }.thenByDescending { it.bitrate })

                // Keep only heights within the configured cap, or the lowest height if none fit
                val maxHeight = playerManager.maxVideoHeight
                if (maxHeight != null && maxHeight > 0) {
                    val heights = sorted.map { it.height }
                    // A cap of 720 over heights [1080, 720, 480] keeps 720 and 480; a cap of 360
                    // over [1080, 720] keeps only the 720 tracks, since none fit and the lowest
                    // height wins.
                    val withinCap = heights.filter { it <= maxHeight }
                    val allowedHeights = if (withinCap.isNotEmpty()) {
                        withinCap
                    } else {
                        val lowest = heights.minOrNull()
                        if (lowest != null) heights.filter { it == lowest } else heights
                    }
                    val allowedSet = allowedHeights.toSet()
                    sorted.filter { it.height in allowedSet }
                } else {
                    sorted
                }
            }
        }
        // Fewer than two tracks leaves nothing to choose between, so a lone track is returned as
        // an empty list.
        return tracks.takeIf { it.size >= 2 } ?: emptyList()
    }

    fun getVolume(): Float = _uiState.value.volume

    fun hideAudioSelector() {
        _uiState.update { it.copy(showAudioSelector = false) }
    }

    fun hideControls() {
        // While controls are locked the hide request is ignored and they stay on screen.
        if (!_uiState.value.isControlsLocked) {
            _uiState.update { it.copy(showControls = false) }
        }
    }

    fun hideQualitySelector() {
        _uiState.update { it.copy(showQualitySelector = false) }
    }

    fun hideSubtitleSelector() {
        _uiState.update { it.copy(showSubtitleSelector = false) }
    }

    /**
     * MPV mode is never reported as automatic. Without a track selector or any track groups the
     * answer is true; otherwise selection is automatic only when no video group carries an
     * override, the same test getVideoTracks uses for marking selection.
     */
    fun isVideoTrackAuto(): Boolean {
        if (isMpvMode) return false
        val overrides = playerManager.trackSelector?.parameters?.overrides ?: return true
        val groups = playerManager.player?.currentTracks?.groups
        if (groups.isNullOrEmpty()) return true
        return groups.none { it.type == C.TRACK_TYPE_VIDEO && overrides.containsKey(it.mediaTrackGroup) }
    }

    fun issueReportTarget(): IssueReportTarget {
        val state = _uiState.value
        val isEpisode = state.isEpisode
        // Live TV takes precedence over the episode flag when choosing the category.
        val category = if (state.isLiveTV) "live_tv" else if (isEpisode) "episode" else "movie"
        val tmdbId = contentId.toLongOrNull()
        // The episode id is sent only for episodes and only when it parses as a Long; otherwise it
        // is null.
        val episodeId = state.currentEpisode?.id?.toLongOrNull()?.takeIf { isEpisode }
        return IssueReportTarget(category, tmdbId, episodeId)
    }
}
