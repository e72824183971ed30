/*
 * Prepares and starts playback of one content item, chosen by the contentId and optional
 * streamLinkId read from saved state. It picks the pre-roll ad (a VMAP schedule or a single VAST
 * tag), queues external subtitles, tries to recover when the content has no stream, and plays a
 * public stream through either the Media3-based ExoPlayerManager or MpvPlayerManager. Shared state
 * includes _uiState, playbackSettings, pendingExternalSubs and the ad fields. When a public stream
 * plays, the UI state is updated and subtitles are queued before the player loads. Position
 * updates and progress restore run only after that.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.domain.repository.StremioApi
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.domain.model.AdFormat
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.PlayerStrategy
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SubtitleTrack
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.player.MpvPlayerManager
import app.player.PlaybackNoticeMapper
import timber.log.Timber

@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val playerManager: ExoPlayerManager,
    private val mpvPlayerManager: MpvPlayerManager,
    private val adsController: AdsController,
    private val contentRepository: StremioApi,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var playbackSettings: PlaybackSettings = PlaybackSettings()
    private var pendingExternalSubs: List<Pair<String, String?>>? = null
    /**
     * contentId is required, so building the view model without it throws an
     * IllegalStateException; streamLinkId may be absent.
     */
    private val contentId: String = savedStateHandle["contentId"] ?: error("Missing contentId")
    private val streamLinkId: Long? = savedStateHandle["streamLinkId"]
    val _uiState = MutableStateFlow(PlayerUiState())

    private var preRollPlacement: AdPlacement? = null
    var vmapActive: Boolean = false
        private set

    // A VMAP schedule takes over the pre-roll; otherwise a single VAST placement is used.
    private suspend fun preparePreRoll(isLiveTv: Boolean) {
        // The slot depends on whether an episode is set: a non-null episodeId gives "series",
        // otherwise "movie".
        val slot = if (_uiState.value.episodeId != null) "series" else "movie"
        val vmapUrl = adsController.vmapUrlFor(slot, isLiveTv)
        // Any non-null VMAP URL takes over the pre-roll, even a blank one. A blank URL sets
        // vmapActive true but leaves adTagUrl null and clears the single placement.
        if (vmapUrl != null) {
            vmapActive = true
            playerManager.adTagUrl = vmapUrl.takeIf { it.isNotBlank() }
            preRollPlacement = null
            return
        }
        vmapActive = false
        // The trailing lambda passed to placementFor is empty.
        val placement = adsController.placementFor(
            AdSlot.PRE_ROLL,
            AdRequestContext(
                isLiveTv = isLiveTv,
                genre = if (isLiveTv) "live" else null,
            ),
        ) { }
        // Only a VAST_VIDEO placement gives a tag URL. Any other format leaves adTagUrl null and
        // preRollPlacement null.
        val vastUrl = placement?.takeIf { it.format == AdFormat.VAST_VIDEO }?.vastTagUrl
        playerManager.adTagUrl = vastUrl?.takeIf { it.isNotBlank() }
        preRollPlacement = placement?.takeIf { vastUrl != null }
        // The placement is marked shown only when it is a VAST placement whose tag URL is
        // non-null.
        if (vastUrl != null && placement != null) adsController.markShown(placement)
    }

    private var vodStreamRefreshSource: VodStreamRefreshSource? = null

    /**
     * Builds (url, label) pairs from tracks with a non-blank URL, using the language when the
     * label is blank. singleSubUrl is used only when no track qualified. For example, two tracks,
     * one with a blank URL, give one pair. The result replaces any earlier pending list.
     */
    private fun queueExternalSubtitles(tracks: List<SubtitleTrack>, singleSubUrl: String? = null) {
        val subs = mutableListOf<Pair<String, String?>>()
        for (track in tracks) {
            if (!track.url.isBlank()) {
                subs.add(track.url to (track.label.ifBlank { track.language }))
            }
        }
        if (subs.isEmpty() && !singleSubUrl.isNullOrBlank()) {
            subs.add(singleSubUrl to null)
        }
        pendingExternalSubs = subs
    }

    /**
     * First treats contentId as an episode id, then tries the first playable episode of a series.
     * It returns true as soon as one of them starts playback. An episode found with a blank
     * streamUrl falls through to the series attempt, and Loading results are ignored.
     */
    private suspend fun recoverFromMissingContentStream(): Boolean {
        when (val episodeResult = contentRepository.fetchEpisodeById(contentId, allowCachedOnTimeout = false)) {
            is Result.Success -> {
                if (!episodeResult.data.streamUrl.isNullOrBlank()) {
                    Timber.w("Recovered playback by treating contentId=%s as episodeId", contentId)
                    startEpisodePlayback(episodeResult.data)
                    return true
                }
            }

            is Result.Error -> {
                Timber.w(episodeResult.exception, "Episode-ID recovery failed for id=%s", contentId)
            }

            is Result.Loading -> {}
        }

        when (val seriesFallback = findFirstPlayableEpisodeStream(contentId)) {
            is Result.Success -> {
                Timber.w("Recovered playback by series fallback for contentId=%s", contentId)
                startEpisodePlayback(seriesFallback.data)
                return true
            }

            is Result.Error -> {
                Timber.w(seriesFallback.exception, "Series fallback recovery failed for contentId=%s", contentId)
            }

            is Result.Loading -> {}
        }

        return false
    }

    /** Plays a public stream, enriched with the content's metadata when it can be fetched. */
    private suspend fun playStreamPublicDto(dto: StreamPublicDto) {
        val isEmbed = PlaybackNoticeMapper.isEmbedded(dto.format, dto.embed)
        // Embedded streams are handed off by openEmbedIfNeeded, and none of the player setup below
        // runs.
        if (openEmbedIfNeeded(isEmbed, dto.streamUrl, dto.quality)) return
        val playbackUrl = resolveBackendRelativeUrl(dto.streamUrl)
        // The refresh source is set before the metadata fetch, so it is in place whether or not
        // the fetch succeeds.
        vodStreamRefreshSource = PublicStreamRefreshSource(originalStreamId = streamLinkId, catalogId = contentId)
        val title: String
        val description: String?
        val imageUrl: String?
        val tracks: List<SubtitleTrack>
        val subtitleUrl: String?
        val fetched = contentRepository.fetchMetaDetails(id = contentId, allowCachedOnTimeout = false)
        if (fetched is Result.Success) {
            val contentStream = fetched.data
            // For live TV, the fetched metadata is combined with the DTO's URL, DRM and header
            // fields and passed to startContentPlayback. The rest of this method is skipped.
            if (isLiveTvStream(contentStream)) {
                // A stream counts as live when its original URL is a relative path starting with
                // "/" or looks internal.
                val isLive = dto.streamUrl.startsWith("/") || isLikelyInternalStream(playbackUrl)
                startContentPlayback(contentStream.copy(streamUrl = playbackUrl, drmKeys = dto.drmKeys, drmKeysJson = dto.drmKeysJson, drmType = dto.drmType, licenseServerUrl = dto.licenseServerUrl, drmHeaders = dto.drmHeaders, origin = dto.origin, userAgent = dto.userAgent, referer = dto.referer, customHeaders = dto.customHeaders, proxyUrl = dto.proxyUrl, dohUrl = dto.dohUrl, isLive = isLive, isLiveTv = isLive))
                return
            }
            title = contentStream.title
            description = contentStream.description
            imageUrl = contentStream.imageUrl
            tracks = contentStream.subtitleTracks
            subtitleUrl = contentStream.subtitleUrl
        } else {
            Timber.w("Could not fetch content info for content $contentId")
            // Without metadata, the title falls back to the DTO's quality, or "Playing…" when that
            // is null.
            title = dto.quality ?: "Playing…"
            description = null
            imageUrl = null
            tracks = emptyList()
            subtitleUrl = null
        }
        // Adaptive manifest URLs always use Media3. Other URLs follow the VOD strategy, and the
        // fallback strategy is decided with hasDrm = false.
        val useMpv = if (isAdaptiveManifestUrl(playbackUrl)) false else when (playbackSettings.vodPlayerStrategy) { PlayerStrategy.MPV -> true; PlayerStrategy.MEDIA3 -> false; PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK -> shouldPreferMpvForVodSource(playbackUrl, title, hasDrm = false) }

        // A null description or image keeps the value already in the state, but subtitleTracks is
        // always replaced.
        _uiState.update { it.copy(title = title, description = description ?: it.description, imageUrl = imageUrl ?: it.imageUrl, subtitleTracks = tracks, isLoading = false, playerType = if (useMpv) "mpv" else "normal") }

        queueExternalSubtitles(tracks, subtitleUrl)

        val isLive = dto.streamUrl.startsWith("/") || isLikelyInternalStream(playbackUrl)
        // Only the mpv path uses these headers; the insertion-ordered map sends User-Agent before
        // Referer.
        val externalHeaders = linkedMapOf<String, String>()
        dto.userAgent?.let { externalHeaders["User-Agent"] = it }
        dto.referer?.let { externalHeaders["Referer"] = it }
        startPresence(contentId, null)

        if (useMpv) {
            mpvPlayerManager.loadStream(
                streamUrl = playbackUrl,
                externalHeaders = externalHeaders,
                isLive = isLive,
            )
        } else {
            // ContentStream is built by position, so the argument order must match its
            // constructor. The same isLive value fills both of the last two fields.
            playerManager.playContent(
                ContentStream(contentId, "", title, description, imageUrl, playbackUrl, null, null, null, null, "", dto.drmKeys, dto.drmKeysJson, dto.drmType, dto.licenseServerUrl, dto.drmHeaders, dto.origin, dto.userAgent, dto.referer, dto.customHeaders, dto.proxyUrl, dto.dohUrl, subtitleUrl, tracks, isLive, isLive),
                fullscreen = false,
            )
        }
        // Position updates and progress restore start only after the chosen player has been given
        // the stream.
        startPositionUpdates()
        restorePlaybackProgress()
    }
}
