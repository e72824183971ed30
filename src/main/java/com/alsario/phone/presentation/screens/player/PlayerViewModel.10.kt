/*
 * Starts playback for either a content item or a series episode and publishes every visible change
 * through one MutableStateFlow of PlayerUiState. Each path first gives openEmbedIfNeeded the
 * chance to take over. Otherwise it writes the stream into state, records what on-demand playback
 * would refresh from, starts presence and picks the mpv manager or the ExoPlayer-backed manager.
 * Position updates always start after the player does. Saved progress is restored only for
 * non-live playback, and the content path can divert into the episode path when its URL is blank.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.player.MpvPlayerManager
import timber.log.Timber

@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val playerManager: ExoPlayerManager,
    private val mpvPlayerManager: MpvPlayerManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws at construction when the "contentId" argument is absent, so every method
     * below can rely on a non-null id.
     */
    val contentId: String = checkNotNull(savedStateHandle["contentId"])

    private val _uiState = MutableStateFlow(PlayerUiState())

    /**
     * Reset on every playback start; it stays null for live TV and for episodes whose id is blank.
     */
    private var vodStreamRefreshSource: PlayerConstants? = null

    private suspend fun startContentPlayback(stream: ContentStream) {
        // A true result ends the method before any state, presence or player call happens.
        if (openEmbedIfNeeded(stream.isEmbed, stream.streamUrl, stream.title)) return
        val isLiveTvStream = isLiveTvStream(stream)

        // A non-live stream without a URL falls back to the first playable episode stream of the series
        if (!isLiveTvStream && stream.streamUrl.isNullOrBlank()) {
            Timber.w("Primary stream URL is blank for contentId=%s, trying episode fallback", contentId)
            when (val result = findFirstPlayableEpisodeStream(contentId)) {
                is Result.Success -> {
                    // The content's own title, description and image go along as fallbacks, since
                    // the episode may carry none of its own.
                    startEpisodePlayback(
                        episodeStream = result.data,
                        titleFallback = stream.title,
                        descriptionFallback = stream.description,
                        imageFallback = stream.imageUrl
                    )
                }
                is Result.Error -> {
                    Timber.e(result.exception, "No playable episode found for contentId=%s", contentId)
                    _uiState.update {
                        // The exception message is shown when present; a null message falls back
                        // to the generic no-stream string.
                        it.copy(
                            isResolvingStream = false,
                            error = result.exception.message ?: context.getString(R.string.player_no_stream_found)
                        )
                    }
                }
                is Result.Loading -> {
                    // Loading is treated as a failure here, because nothing later delivers another
                    // result to this call.
                    _uiState.update {
                        it.copy(
                            isResolvingStream = false,
                            error = context.getString(R.string.player_no_stream_found)
                        )
                    }
                }
            }
            // Returning here keeps the blank URL away from both players.
            return
        }

        // Clearing episodeStream and zeroing the season and episode numbers stops a previous
        // episode's details from showing on a movie or channel.
        _uiState.update {
            it.copy(
                title = stream.title,
                description = stream.description,
                imageUrl = stream.imageUrl,
                stream = stream,
                episodeStream = null,
                isResolvingStream = false,
                subtitleTracks = stream.subtitleTracks,
                isLiveTv = isLiveTvStream,
                isEpisode = false,
                seasonNumber = 0,
                episodeNumber = 0
            )
        }
        vodStreamRefreshSource = if (isLiveTvStream) null else Content(contentId)

        // Presence is keyed by the stream id, or by contentId when that id is blank, and never by
        // an episode.
        startPresence(
            contentKey = stream.id.ifBlank { contentId },
            episodeKey = null
        )

        // Headers are added only when non-null, so a stream without a user agent or referer sends
        // an empty map.
        if (!isLiveTvStream && shouldUseMpvForVod(stream)) {
            _uiState.update { it.copy(playerBackend = "mpv") }
            mpvPlayerManager.play(
                streamUrl = stream.streamUrl,
                headers = buildMap {
                    stream.userAgent?.let { put("User-Agent", it) }
                    stream.referer?.let { put("Referer", it) }
                },
                isInternalStream = isLikelyInternalStream(stream.streamUrl)
            )
            queueExternalSubtitles(
                tracks = stream.subtitleTracks,
                singleSubUrl = stream.subtitleUrl
            )
            startPositionUpdates()
            restorePlaybackProgress()
            // This early return skips the shared tail below, so position updates and progress
            // restore are not started twice for on-demand mpv playback.
            return
        } else if (isLiveTvStream && shouldUseMpvForLiveTv(stream)) {
            // Live TV on mpv queues no external subtitles, and it falls through to the tail, which
            // skips progress restore and loads the channel EPG instead.
            _uiState.update { it.copy(playerBackend = "mpv") }
            mpvPlayerManager.play(
                streamUrl = stream.streamUrl,
                headers = buildMap {
                    stream.userAgent?.let { put("User-Agent", it) }
                    stream.referer?.let { put("Referer", it) }
                },
                isLiveStream = true,
                isInternalStream = isLikelyInternalStream(stream.streamUrl)
            )
        } else {
            _uiState.update { it.copy(playerBackend = "normal") }
            // The pre-roll is prepared before the stream is handed over, and only on this backend.
            preparePreRoll(isLiveTv = isLiveTvStream)
            playerManager.playContentStream(stream, isLiveTv = isLiveTvStream)
        }
        startPositionUpdates()
        if (!isLiveTvStream) {
            restorePlaybackProgress()
        }
        if (isLiveTvStream) {
            loadChannelEPG(contentId)
        }
    }

    private suspend fun startEpisodePlayback(
        episodeStream: EpisodeStream,
        titleFallback: String? = null,
        descriptionFallback: String? = null,
        imageFallback: String? = null
    ) {
        // A blank episode title uses the caller's title, or an empty string when none was given.
        val embedTitle = episodeStream.title.ifBlank { titleFallback.orEmpty() }
        if (openEmbedIfNeeded(episodeStream.isEmbed, episodeStream.streamUrl, embedTitle)) return

        _uiState.update {
            // Missing episode metadata falls back to the caller's values, then to the current state
            val resolvedTitle = episodeStream.title.ifBlank { titleFallback ?: it.title }
            val resolvedDescription = episodeStream.description ?: descriptionFallback ?: it.description
            val resolvedImageUrl = episodeStream.imageUrl ?: imageFallback ?: it.imageUrl
            it.copy(
                title = resolvedTitle,
                description = resolvedDescription,
                imageUrl = resolvedImageUrl,
                stream = null,
                episodeStream = episodeStream,
                isResolvingStream = false,
                subtitleTracks = episodeStream.subtitleTracks,
                isEpisode = true,
                seasonNumber = episodeStream.seasonNumber,
                episodeNumber = episodeStream.episodeNumber
            )
        }
        // EpisodeById is built only for a non-blank id, so such episodes leave nothing to refresh
        // from.
        vodStreamRefreshSource = episodeStream.id.takeIf { it.isNotBlank() }?.let(::EpisodeById)

        // Check if should use MPV for episode
        val shouldUseMpv = shouldUseMpvForEpisode(episodeStream)
        // The backend choice is written to state before presence starts and before the player
        // starts.
        _uiState.update { it.copy(playerBackend = if (shouldUseMpv) "mpv" else "normal") }

        // The series id keys presence, with contentId taking its place when the series id is
        // blank, and the episode id is always passed alongside it.
        startPresence(
            contentKey = episodeStream.seriesId.ifBlank { contentId },
            episodeKey = episodeStream.id
        )
        resolveNextEpisode(episodeStream)

        if (shouldUseMpv) {
            // Unlike content playback, episodes on mpv are played without any User-Agent or
            // Referer headers.
            mpvPlayerManager.play(
                streamUrl = episodeStream.streamUrl,
                isInternalStream = isLikelyInternalStream(episodeStream.streamUrl)
            )
            queueExternalSubtitles(
                tracks = episodeStream.subtitleTracks,
                singleSubUrl = episodeStream.subtitleUrl
            )
        } else {
            playerManager.playEpisodeStream(episodeStream)
        }
        startPositionUpdates()
        // Episodes are never flagged as live, so progress is always restored on this path.
        restorePlaybackProgress()
    }

}
