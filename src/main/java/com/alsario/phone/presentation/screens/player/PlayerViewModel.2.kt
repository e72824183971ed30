/*
 * Drives a playback screen that can run on either the Exo player or the MPV player, keeping all
 * screen state in one state flow that each step copies and updates. Post-roll ad requests, live
 * failover, presence reporting, cast failure handling, subtitle loading and VOD URL refresh all
 * read that state together with the private flags held here. A live Exo stream that runs out of
 * retries either moves to MPV or is reloaded at most twice before an error shows. Subtitle text is
 * fetched on a coroutine, parsed once and cached until a specific URL is requested.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.CastFailure
import com.alsario.phone.domain.model.PostRollRules
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player.MpvPlayerManager
import app.player.SubtitleCue
import app.domain.repository.StremioApi
import session.PlaybackReporter
import subtitles.SubtitleParser
import timber.log.Timber

@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val playerManager: ExoPlayerManager,
    private val mpvPlayerManager: MpvPlayerManager,
    private val tokenManager: TokenManager,
    private val backendHandler: BackendHandler,
    private val adsController: AdsController,
    private val adsRequestBus: AdsRequestBus,
    private val castController: CastController,
    private val contentRepository: StremioApi
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields a step does not name keep their
     * current values.
     */
    private val _uiState = MutableStateFlow(PlayerUiState())

    /**
     * Set once the post-roll decision for an ended playback is made; nothing shown resets it, so
     * repeated end checks never request a second post-roll.
     */
    private var postRollHandled = false
    /**
     * Kept so that starting a new subtitle download cancels the one still running.
     */
    private var subtitleFetchJob: Job? = null

    /**
     * Cleared before the save call, so a given session id is saved at most once.
     */
    private var playbackSessionId: String? = null
    /**
     * Guards fetchAndParseSubtitles; only set after a non-null body was parsed.
     */
    private var subtitleCuesLoaded: Boolean = false
    private var parsedSubtitleCues: List<SubtitleCue> = emptyList()

    /**
     * Decides which repository call endpoints a fresh VOD URL; when null the refresh returns null.
     */
    private var vodStreamRefreshSource: VodStreamRefreshSource? = null

    /**
     * Counts Exo reloads of a DRM or adaptive live stream: exhaustions take it 0 to 1 and 1 to 2,
     * and the third shows an error instead.
     */
    private var liveExoReloads = 0

    /**
     * While true, live failover does nothing.
     */
    private var playbackBlocked = false

    private fun checkPostRoll() {
        if (postRollHandled) return
        val state = _uiState.value
        // Post-roll is only evaluated on the Exo path.
        if (state.playerType == "mpv") return

        val playbackState = playerManager.playbackState.value
        if (playbackState.isEnded) {
            val exoInstance = playerManager.exoPlayer
            // Returns before setting the flag, so a later check once the ad finishes can still
            // decide the post-roll.
            if (exoInstance?.isPlayingAd == true) return
            // Set before the rules are checked, so a post-roll the rules reject is not evaluated
            // again.
            postRollHandled = true

            // An episode stream in state marks the content as a series for the ad request.
            val isSeries = state.episodeStream != null
            if (!PostRollRules.shouldShow(true, state.isLiveTV, adsController.adsConfigState.value)) return

            viewModelScope.launch {
                val context = AdRequestContext(
                    isLiveTV = state.isLiveTV,
                    contentStreamType = if (isSeries) "series" else "movie"
                )
                adsRequestBus.request(
                    slot = AdSlot.POST_ROLL,
                    context = context,
                    isDisplayFormat = PostRollRules::isDisplayFormat
                )
            }
        }
    }

    /**
     * Nulls every MPV callback so the player no longer calls back into this view model.
     */
    private fun clearMpvCallbacks() {
        mpvPlayerManager.apply {
            onReady = null
            onEnd = null
            onPlayingChanged = null
            onError = null
            listener = null
            onTimeout = null
            onFileLoaded = null
        }
    }

    /**
     * The URL lambda runs each time it is read, so a changed backend base URL is picked up; a base
     * ending in "/api/" yields ".../api/playback/presence". Each presence callback is handled in
     * its own viewModelScope coroutine.
     */
    private fun createPresence(platform: String) =
        PlaybackReporter(
            baseUrl = { backendHandler.baseUrl.trimEnd('/') + "/playback/presence" },
            tokenProvider = { tokenManager.getAccessToken() },
            platform = platform,
            onRevoked = { info -> viewModelScope.launch { revokedPresence(info) } },
            onConnectionLimit = { info -> viewModelScope.launch { connectionLimitPresence(info) } },
            onSuspended = { info -> viewModelScope.launch { suspensionPresence(info) } },
        )

    private suspend fun endPreviousSession() {
        val previousId = playbackSessionId ?: return
        playbackSessionId = null
        // The session id is already cleared, so even if the save fails, it is not saved again.
        contentRepository.saveSession(previousId)
    }

    /**
     * Clears the cast fields, shows the failure's string resource as the cast error, then stops
     * casting.
     */
    private fun failCasting(failure: CastFailure) {
        _uiState.update {
            it.copy(
                isCasting = false,
                castSession = null,
                castDeviceName = null,
                castError = context.getString(failure.messageRes)
            )
        }
        castController.stopCasting()
    }

    /** Live Exo feeds that keep exhausting their retries get bumped to MPV. */
    private suspend fun failOverLiveToMpv() {
        if (playbackBlocked) return
        val stream = _uiState.value.contentStream ?: return
        // Already on MPV, so there is nothing to fail over.
        if (_uiState.value.playerType == "mpv") return

        // Only DRM-free, non-adaptive streams move to MPV; the others reload Exo
        // a bounded number of times before showing an error.
        val hasDrm = !stream.licenseServerUrl.isNullOrBlank()
            || !stream.drmKeys.isNullOrBlank()
            || !stream.drmKeysExo.isNullOrBlank()
            || !stream.drmType.isNullOrBlank()
            || isAdaptiveManifestUrl(stream.streamUrl)
        // The check covers adaptive manifest URLs as well as DRM fields, so such streams take the
        // bounded Exo reload path below.
        if (!hasDrm) {
            Timber.w(
                "PlayerViewModel: Exo live network retries exhausted, failing over to MPV"
            )
            // Computed on the URL and passed to MPV as its internal-stream flag.
            val internal = isLikelyInternalStream(stream.streamUrl)
            // Only non-null values become headers; with no user agent and no referer the map is
            // empty.
            val headers = buildMap {
                stream.userAgent?.let { put("User-Agent", it) }
                stream.referer?.let { put("Referer", it) }
            }
            // Exo is reset before the state switches to MPV, so the two players do not both hold
            // the stream.
            playerManager.reset()
            _uiState.update {
                it.copy(
                    playerType = "mpv",
                    isBuffering = true,
                    isError = false,
                    errorMessage = null
                )
            }
            mpvPlayerManager.play(stream.streamUrl, headers, isHeartbeatUrl = true, isInternalStream = internal)
            return
        }

        // The third exhaustion pauses Exo and shows the generic player error instead of reloading
        // again.
        if (liveExoReloads >= 2) {
            Timber.e("PlayerViewModel: Exo live reloads exhausted on a DRM/adaptive stream")
            playerManager.pause()
            _uiState.update {
                it.copy(
                    isBuffering = false,
                    isError = true,
                    errorMessage = context.getString(R.string.player_error)
                )
            }
            return
        }
        liveExoReloads++
        Timber.w(
            "PlayerViewModel: Exo live retries exhausted on a DRM/adaptive stream, reloading Exo ($liveExoReloads/2)"
        )
        // The ad tag is cleared so the forced reload plays content without an ad.
        playerManager.adTagUrl = null
        playerManager.playContent(stream, forceReset = true)
    }

    /**
     * Fetches the subtitle content directly into memory and parses it into cues
     * for the custom Compose rendering overlay.
     * 
     * @param url Optional specific subtitle URL to download. If null, attempts to find the default/first track.
     */
    private fun fetchAndParseSubtitles(url: String? = null) {
        // Prevent re-fetching if already loaded, UNLESS we are explicitly requesting a specific new URL.
        if (url == null && subtitleCuesLoaded) return

        val tracksList = _uiState.value.subtitleTracks
        val stream = _uiState.value.contentStream
        val episode = _uiState.value.episodeStream
        // Priority: the given URL, then the first track, then the content stream's subtitle, then
        // the episode's.
        val firstUrl = url
            ?: tracksList.firstOrNull()?.url
            ?: stream?.subtitleUrl
            ?: episode?.subtitleUrl

        if (firstUrl.isNullOrBlank()) {
            Timber.w("fetchAndParseSubtitles: firstUrl is null or blank, aborting.")
            return
        }

        // Any earlier download is cancelled so a slower older response cannot overwrite newer
        // cues.
        subtitleFetchJob?.cancel()
        subtitleFetchJob = viewModelScope.launch {
            try {
                val token = tokenManager.getAccessToken()
                val requestBuilder = okhttp3.Request.Builder()
                requestBuilder.url(firstUrl)
                // The bearer token is only added for URLs judged internal, so it is not sent to
                // other hosts.
                if (!token.isNullOrBlank() && isLikelyInternalStream(firstUrl)) {
                    requestBuilder.addHeader("Authorization", "Bearer $token")
                }
                
                // The body is read on the IO dispatcher so the network call does not block the
                // main thread.
                val subText = withContext(Dispatchers.IO) {
                    requestBuilder.resultBody()
                }

                // A null body leaves the cache flag unset, so a later call without a URL tries
                // again.
                if (subText != null) {
                    parsedSubtitleCues = SubtitleParser.parse(subText)
                    subtitleCuesLoaded = true
                }
            } catch (e: Exception) {
                // Failures are only logged; previously parsed cues stay in place.
                Timber.w(e, "Error fetching subtitle for Compose overlay")
            }
        }
    }

    private suspend fun fetchRefreshedVodStreamUrl(): String? {
        return when (val source = vodStreamRefreshSource) {
            is VodStreamRefreshSource.Content -> {
                // Only a success with a non-blank stream URL yields a value; anything else returns
                // null.
                val result = contentRepository.setWatched(source.contentId, true)
                if (result is Result.Success) {
                    val streamUrl = result.data.streamUrl
                    if (!streamUrl.isNullOrBlank()) {
                        return streamUrl
                    }
                }
                null
            }

            is VodStreamRefreshSource.ContentList -> {
                val result = contentRepository.setAddonEnabled(source.contentId, true)
                if (result is Result.Success) {
                    // Prefers the stream whose id matches the saved link id, then falls back to
                    // the first stream returned.
                    val preferredLink = source.streamLinkId?.let { streamLinkId ->
                        result.data.firstOrNull { stream -> stream.id == streamLinkId }
                    }
                    val fallbackLink = preferredLink ?: result.data.firstOrNull()
                    // A blank URL becomes null; otherwise it passes through
                    // resolveBackendRelativeUrl before being returned.
                    return fallbackLink?.streamUrl
                        ?.takeIf { it.isNotBlank() }
                        ?.let(::resolveBackendRelativeUrl)
                }
                null
            }

            is VodStreamRefreshSource.EpisodeById -> {
                val result = contentRepository.setLiked(source.episodeId, true)
                // A blank stream URL counts as no URL.
                if (result is Result.Success) result.data.streamUrl.ifBlank { null } else null
            }

            null -> null
        }
    }
}
