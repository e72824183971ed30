/*
 * Drives the player screen: reads navigation arguments from the SavedStateHandle, loads playback
 * settings in the background, and either starts loading the stream or puts an invalid-content
 * error into the UI state. All UI-facing state goes through one MutableStateFlow that the screen
 * reads through uiState. The init block wires callbacks into the Exo and mpv player managers and
 * starts casting support. It also watches the playback position and runs mid-roll ad breaks
 * through the ads request bus, pausing the content during the break and resuming it afterwards.
 * Mutable job and flag fields hold the state these coroutines share across calls.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.repository.PlaybackConnectionsRepository
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.usecase.player.GetCastPlaybackUseCase
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.player.MpvPlayerManager
import app.player.RateLimiter
import app.player.SubtitleCue
import app.domain.repository.AuthRepository
import app.domain.repository.ProfileRepository
import app.domain.repository.UserRepository
import session.PlaybackReporter
import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase
import com.alsario.phone.domain.model.CastFailure
import com.alsario.phone.domain.model.PostRollRules
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subtitles.SubtitleParser
import timber.log.Timber
import android.net.Uri
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EpisodeStream
import java.util.Locale
import java.time.LocalDate
import app.player.ConnectionLimitState
import app.player.RefusedResult
import app.player.Notice
import app.player.ConnectionLimit
import app.player.PinPromptState
import app.player.PinRequired
import app.player.PlaybackBlock
import app.player.PurchaseRequired
import app.error.NetworkErrorFormatter
import app.domain.repository.ContentRepository
import dev.jdtech.mpv.MPVLib
import kotlinx.coroutines.CancellationException
import app.compat.StreamMapper
import android.os.SystemClock
import androidx.media3.exoplayer.ExoPlayer
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.PlaybackSessionInfo
import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.domain.model.AdFormat
import com.alsario.phone.domain.model.PlayerStrategy
import com.alsario.phone.domain.model.SubtitleTrack
import app.player.PlaybackNoticeMapper
import kotlin.math.abs
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.alsario.phone.domain.model.CastPlaybackResult
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import com.alsario.phone.domain.model.AudioTrack
import com.alsario.phone.domain.model.SubtitleOption
import com.alsario.phone.domain.model.VideoTrack
import androidx.media3.common.TrackSelectionOverride
import com.google.android.gms.cast.MediaSeekOptions
import com.alsario.phone.data.local.datastore.TokenManager.ForceLogoutReason

/**
 * Hilt builds this ViewModel with constructor injection; savedStateHandle is not kept as a field
 * and is only read while the navigation properties below are initialised.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
    private val playerManager: ExoPlayerManager,
    internal val mpvPlayerManager: MpvPlayerManager,
    private val savePlaybackProgressUseCase: SavePlaybackProgressUseCase,
    private val getPlaybackProgressUseCase: GetPlaybackProgressUseCase,
    private val getCatchupPlaybackUseCase: GetCatchupPlaybackUseCase,
    private val tokenManager: TokenManager,
    private val authRepository: AuthRepository,
    private val backendHandler: BackendHandler,
    @Named("RefreshTokenClient") internal val subtitleHttpClient: okhttp3.OkHttpClient,
    private val applicationScope: CoroutineScope,
    internal val adsController: AdsController,
    private val adsRequestBus: AdsRequestBus,
    private val castController: CastController,
    private val getCastPlaybackUseCase: GetCastPlaybackUseCase,
    private val secureAccessCoordinator: SecureAccessCoordinator,
    private val playbackConnectionsRepository: PlaybackConnectionsRepository,
    internal val profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Each new startCasting cancels the previous attempt, so only the latest device request can
     * reach the load step.
     */
    internal var castStartJob: Job? = null

    /**
     * Late callbacks return early once this is set.
     *
     * Once set, restartAfterStreamTokenRefusal refuses to restart; volatile so a write from another
     * thread is seen at once.
     *
     * Read by syncWatchProgressToBackend, which switches to the main dispatcher only to call
     * handleBlock, so the flag may be read from another thread.
     *
     * Volatile so the write in onCleared is seen by threads other than the one that ran it.
     */
    @Volatile
    private var cleared: Boolean = false

    /**
     * Saves playback progress one second after it is scheduled
     */
    private var forcedHeartbeatJob: Job? = null

    /**
     * elapsedRealtime of the last successful heartbeat; 0 means none was sent yet, so the first
     * heartbeat is never throttled.
     */
    private var lastPlaybackHeartbeatAtMs: Long = 0L

    /**
     * Position of the last successful save, used to throttle later saves.
     */
    private var lastSavedPosition: Long = 0L

    /**
     * Counts Exo reloads of a DRM or adaptive live stream: exhaustions take it 0 to 1 and 1 to 2,
     * and the third shows an error instead.
     */
    private var liveExoReloads: Int = 0

    /**
     * Holds the running load so that a new loadStream can cancel it.
     *
     * startCasting joins this job so that the state it reads reflects a finished stream load.
     */
    private var loadStreamJob: Job? = null

    /**
     * Set before the ad request is launched and cleared on every exit path of that coroutine, so
     * position updates during a break cannot start a second mid-roll.
     */
    private var midRollInFlight: Boolean = false
    private var nextEpisodeJob: Job? = null

    /**
     * Zero means the trigger has not been set yet; checkMidRoll sets it to one interval on first
     * use and then moves it forward by one interval each time a break is triggered.
     *
     * The mid-roll and post-roll markers are reset each time startPositionUpdates runs.
     */
    private var nextMidRollPositionMs: Long = 0L

    /**
     * While true, live failover does nothing.
     *
     * Set to true by stopPlaybackForBlock.
     *
     * While true, play() does nothing and onAppBackgrounded skips its teardown.
     */
    internal var playbackBlocked: Boolean = false

    /**
     * Cleared before the save call, so a given session id is saved at most once.
     *
     * A non-null id selects the heartbeat path; it is cleared when playback is blocked or the
     * backend refuses the session.
     *
     * Handed to the save in onCleared or releasePlayer and nulled at once, so the same id is passed
     * to at most one of those saves.
     */
    private var playbackSessionId: String? = null

    /**
     * Polls the playback position every 500 ms.
     */
    private var positionUpdateJob: Job? = null

    /**
     * Set once the post-roll decision for an ended playback is made; nothing shown resets it, so
     * repeated end checks never request a second post-roll.
     */
    private var postRollHandled: Boolean = false
    private var preRollPlacement: AdPlacement? = null
    private var presencePauseJob: Job? = null

    /**
     * Presence heartbeats for phone and cast playback
     *
     * While this is null, onLocalPlayingChanged leaves the phone ticker alone.
     *
     * Content and episode ids that presence reports on; null means presence is off, and
     * updatePresencePosition then does nothing.
     */
    private var presenceTarget: Pair<Long, Long?>? = null

    /**
     * Saves watch progress every 10 s, separately from the position poll.
     */
    private var progressSaveJob: Job? = null

    /**
     * One-shot flag read and cleared by consumeQualityChangeError.
     *
     * Set only by resetVideoTrack, to whether the current stream is live TV.
     *
     * Set by selectVideoTrack; it is true only for quality changes made on live TV.
     */
    private var qualityChangeAwaitingResult: Boolean = false

    /**
     * One-shot resume position that wins over stored progress and over startFromBeginning;
     * restorePlaybackProgress clears it when read.
     */
    internal var resumeOverrideMs: Long? = null

    /**
     * Zero means nothing to restore, because restorePosition only seeks when this is above zero.
     */
    private var savedPosition: Long = 0L

    /**
     * Fallback used only when stored progress is missing or not above 5,000 ms.
     */
    private var serverResumePositionMs: Long? = null

    /**
     * Guards fetchAndParseSubtitles; only set after a non-null body was parsed.
     *
     * Cues are used only when this flag is set and the list is not empty.
     */
    private var subtitleCuesLoaded: Boolean = false

    /**
     * Kept so that starting a new subtitle download cancels the one still running.
     */
    private var subtitleFetchJob: Job? = null
    internal var vmapActive: Boolean = false

    /**
     * Decides which repository call endpoints a fresh VOD URL; when null the refresh returns null.
     *
     * Reset on every playback start; it stays null for live TV and for episodes whose id is blank.
     */
    private var vodStreamRefreshSource: VodStreamRefreshSource? = null


    /**
     * Missing argument gives an empty string, which init treats as invalid: it shows an error
     * instead of calling loadStream.
     *
     * Also the fallback id for a purchase prompt whose block carries none, and it must parse as a
     * Long for casting to be offered.
     *
     * The "contentId" navigation argument is read once here; issueReportTarget later parses it as a
     * number and reports null when it isn't one.
     */
    val contentId: String = savedStateHandle.get<String>("contentId") ?: ""

    /**
     * The argument is stored as a string; a missing or non-numeric value becomes null rather than
     * throwing.
     *
     * When null, the link lookup is skipped and loading begins with a new playback session.
     *
     * Passed unchanged to the cast use case, so null there means no particular stream link was
     * chosen.
     */
    private val streamLinkId: Long? = savedStateHandle.get<String>("streamLinkId")?.toLongOrNull()

    /**
     * A missing argument means playback resumes from saved progress.
     */
    private val startFromBeginning: Boolean = savedStateHandle.get<Boolean>("startFromBeginning") ?: false

    /**
     * Season and episode must both be present to pick the episode path, and loadEpisodeStream
     * returns silently if either is null.
     */
    internal var seasonNumber: Int? = savedStateHandle.get<Int>("seasonNumber")
    internal var episodeNumber: Int? = savedStateHandle.get<Int>("episodeNumber")

    /**
     * Blank strings become null, so a catch-up window exists only when non-blank values were
     * passed.
     *
     * Content counts as catch-up only when both start and end are non-null, and catch-up content is
     * never castable.
     *
     * When both catch-up bounds are set, the catch-up path wins over the episode path.
     */
    private val catchupStart: String? = savedStateHandle.get<String>("catchupStart")?.takeIf { it.isNotBlank() }
    private val catchupEnd:   String? = savedStateHandle.get<String>("catchupEnd")?.takeIf   { it.isNotBlank() }

    /**
     * Used as the catch-up title only when it is not blank; otherwise the current title stays.
     */
    private val catchupTitle: String? = savedStateHandle.get<String>("catchupTitle")

    companion object {
        private const val PLAYER_TYPE_NORMAL = "normal"

        private const val MAX_LIVE_EXO_RELOADS = 2

        private const val PRESENCE_PAUSE_DELAY_MS = 3_000L

        private const val FORCED_HEARTBEAT_DELAY_MS = 1_000L

        private const val PLAYER_TYPE_MPV = "mpv"

        /** Longest time a mid-roll ad break may keep the content paused. */
        private const val MID_ROLL_MAX_WAIT_MS = 90_000L

        /**
         * Upper limit on stream requests in the fallback episode search.
         */
        private const val EPISODE_SEARCH_ATTEMPTS = 10

        const val PLAYER_MPV = "mpv"

        const val PLAYER_NORMAL = "normal"

        private object DefaultBackendBaseUrl { const val VALUE = "https://backend.example/api/" }
    }

    /**
     * Single mutable source of screen state; checkMidRoll and the init collector both read it, and
     * uiState exposes it read-only.
     *
     * Every change goes through update with copy, so fields a step does not name keep their current
     * values.
     *
     * Single state holder read by both loops and the sync code; changes go through update with
     * copy.
     *
     * The single source of screen state that every method above reads and copies.
     */
    internal val _uiState = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = _uiState.asStateFlow()


    /**
     * These come straight from the Exo player manager; for mpv playback the position is read from
     * uiState instead, as checkMidRoll does.
     *
     * These are the managers' own flows, so collectors get position and buffer updates without this
     * class relaying them.
     */
    val playbackPosition:        StateFlow<Long>   = playerManager.position
    val bufferedPercentage: StateFlow<Int>   = playerManager.bufferingPercent
    val castState = castController.castStateHolder


    /**
     * External subtitles waiting to be loaded.
     *
     * External subtitles (url, label) not yet added to mpv
     */
    private var pendingExternalSubs: List<Pair<String, String?>> = emptyList()


    /** Subtitle cues fetched from a caption URL and parsed by the app itself. */
    private var parsedSubtitleCues: List<SubtitleCue> = emptyList()


    /**
     * User playback preferences, loaded by [loadPlaybackSettings] from `init`.
     *
     * Playback settings fetched before stream loading
     */
    private var playbackSettings: PlaybackSettings = PlaybackSettings()


    /**
     * Heartbeat interval in milliseconds; 30s by default.
     *
     * Default of 30 s; openSession replaces it with the session's own interval.
     *
     * Minimum gap between two playback heartbeats unless one is forced.
     */
    private var heartbeatIntervalMs: Long = 30_000L


    /**
     * Checked before every automatic restart after a refused stream token, so repeated refusals
     * stop restarting once tryAcquire fails.
     */
    private val streamTokenRecoveryBudget = RateLimiter()


    /**
     * Blocks a second background teardown from running, and tells onAppForegrounded whether a
     * reload is owed.
     */
    private var shouldRestorePlaybackAfterBackground: Boolean = false

    /** Called by the Exo player manager when a stream token is refused. */
    private val streamTokenRefusedHandler: () -> Boolean = { restartAfterStreamTokenRefusal() }


    /** Presence reporters for local playback and for casting. */
    private val phonePresence = createPresence("phone")

    /**
     * activePresence picks one of these two reporters from the isCasting flag in the current UI
     * state.
     */
    private val castPresence  = createPresence("cast")


    /**
     * Forwards Google Cast session events to this ViewModel.
     *
     * Becomes the cast controller's player host only for castable movies.
     */
    private val castSessionListener = ViewModelHolder(this)

    /**
     * Assigned in init before any other code runs, so awaitPlaybackSettings always sees the real
     * job.
     */
    private var playbackSettingsJob: Job? = null

    init {
        // Load the user's playback preferences in the background; awaitPlaybackSettings()
        // waits for this job.
        playbackSettingsJob = viewModelScope.launch { loadPlaybackSettings() }

        if (contentId.isNotEmpty()) {
            loadStream()
        } else {
            _uiState.update {
                it.copy(error = context.getString(R.string.error_invalid_content_id))
            }
        }

        observePlayerState()

        // distinctUntilChanged keeps checkMidRoll from running again for repeated emissions of an
        // unchanged position; the collector lives in viewModelScope and stops when the ViewModel
        // is cleared.
        viewModelScope.launch {
            _uiState
                .map { it.currentPosition }
                .distinctUntilChanged()
                .collect { checkMidRoll() }
        }

        setupMpvCallbacks()

        // The Exo manager calls this when a live stream has used up its retries.
        playerManager.playerScreenState = {
            viewModelScope.launch { failOverLiveToMpv() }
        }
        playerManager.streamSource = streamTokenRefusedHandler
        playerManager.streamResolver = ImaAdEventHandler(this)

        // Reload the stream when mpv reports a URL it failed to play.
        mpvPlayerManager.onPlaybackFallback = { failingUrl ->
            viewModelScope.launch { loadStream() }
        }

        initializeCasting()
    }

    /** The presence reporter for the current playback target: cast or phone. */
    private fun activePresence(): PlaybackReporter =
        if (_uiState.value.isCasting) castPresence else phonePresence

    /** Suspends until the playback settings job launched in `init` has finished. */
    private suspend fun awaitPlaybackSettings() {
        // A null job returns at once, and join on a job that has already finished also returns at
        // once.
        playbackSettingsJob?.join()
    }

    /**
     * Starts a mid-roll ad break once the playback position passes the next mid-roll point.
     *
     * Skipped for live TV, while a VMAP schedule is active, and while a mid-roll is
     * already running ([midRollInFlight]).
     */
    private fun checkMidRoll() {
        val state = _uiState.value
        // Live TV has no fixed timeline, and an active VMAP schedule takes over ad timing, so both
        // skip the interval-based check.
        if (state.isLiveTV || vmapActive) return
        if (midRollInFlight) return

        // The mid-roll cadence comes from the positive `midRollIntervalSeconds` of the
        // MID_ROLL placements.
        val config = adsController.adsConfigState.value
        // The shortest positive interval wins. For example, placements with 600, 300 and 0 seconds
        // give 300, which becomes 300000 ms. Zero or negative intervals are dropped, and if none
        // are left the function returns.
        val intervalMs = config.placementsFor(AdSlot.MID_ROLL)
            .mapNotNull { placement ->
                placement.midRollIntervalSeconds.takeIf { it > 0 }?.toLong()
            }
            .minOrNull()
            ?.let { it * 1_000L } ?: return // no mid-roll configured

        // Lazily initialise the next trigger position.
        if (nextMidRollPositionMs <= 0L) {
            nextMidRollPositionMs = intervalMs
        }

        // With mpv the position is taken from the UI state; otherwise it is read live from the Exo
        // player manager.
        val currentPositionMs = if (state.playerType == PLAYER_TYPE_MPV) {
            state.currentPosition
        } else {
            playerManager.getCurrentPosition()
        }

        // With a 300000 ms interval, a position of 299000 returns here, while 300500 goes on and
        // moves the next trigger to 600000.
        if (currentPositionMs < nextMidRollPositionMs) return

        // Advance the trigger position before requesting the ad.
        nextMidRollPositionMs += intervalMs
        // The flag is set synchronously, before the launched coroutine runs, so a position
        // emission that arrives in between already sees a break in progress.
        midRollInFlight = true

        viewModelScope.launch {
            // Suspends until the bus answers; false means no ad was shown, so the flag is cleared
            // and the content keeps playing.
            val served = adsRequestBus.request(
                slot = AdSlot.MID_ROLL,
                // The content type, as for the post-roll: placements kept to movies or series need it.
                context = AdRequestContext(contentType = if (state.episodeStream != null) "series" else "movie")
            )
            if (!served) {
                // No ad was shown.
                midRollInFlight = false
                return@launch
            }

            // Pause the content while the ad plays.
            val wasPlaying = _uiState.value.isPlaying
            pause()

            // Wait for the ad to finish, at most MID_ROLL_MAX_WAIT_MS.
            withTimeoutOrNull(MID_ROLL_MAX_WAIT_MS) {
                // Suspends until the ads controller reports the first completed ad or the
                // coroutine is cancelled; the 90-second cap gives up otherwise.
                firstMidRollCompletion()
            }

            // Resume if the content was playing before the ad.
            if (wasPlaying && !_uiState.value.isPlaying) {
                togglePlayPause()
            }
            // Cleared whether the ad finished or the wait timed out, so the next trigger position
            // can start a new break.
            midRollInFlight = false
        }
    }

    /*
     * Drives a playback screen that can run on either the Exo player or the MPV player, keeping all
     * screen state in one state flow that each step copies and updates. Post-roll ad requests, live
     * failover, presence reporting, cast failure handling, subtitle loading and VOD URL refresh all
     * read that state together with the private flags held here. A live Exo stream that runs out of
     * retries either moves to MPV or is reloaded at most twice before an error shows. Subtitle text is
     * fetched on a coroutine, parsed once and cached until a specific URL is requested.
     */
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
                    isLiveContent = state.isLiveTV,
                    contentType = if (isSeries) "series" else "movie"
                )
                adsRequestBus.request(
                    slot = AdSlot.POST_ROLL,
                    context = context,
                    filter = PostRollRules::isDisplayFormat
                )
            }
        }
    }

    /**
     * Nulls every MPV callback so the player no longer calls back into this view model.
     */
    private fun clearMpvCallbacks() {
        mpvPlayerManager.apply {
            onPositionChanged = null
            onDurationChanged = null
            onPlayingChanged = null
            onError = null
            onPlaybackFallback = null
            onHwDecodeFailed = null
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
            onRevoked = { info -> viewModelScope.launch { handleRevokeNotice(info) } },
            onConnectionLimit = { info -> viewModelScope.launch { handleConnectionLimit(info) } },
            onSuspended = { info -> viewModelScope.launch { handleSuspension(info) } },
        )

    private suspend fun endPreviousSession() {
        val previousId = playbackSessionId ?: return
        playbackSessionId = null
        // The session id is already cleared, so even if the save fails, it is not saved again.
        contentRepository.endPlaybackSession(previousId)
    }

    /**
     * Clears the cast fields, shows the failure's string resource as the cast error, then stops
     * casting.
     */
    private fun failCasting(failure: CastFailure) {
        _uiState.update {
            it.copy(
                isCasting = false,
                castDeviceName = null,
                castMessage = context.getString(failure.messageRes)
            )
        }
        castController.stopCasting()
    }

    /** Live Exo feeds that keep exhausting their retries get bumped to MPV. */
    internal suspend fun failOverLiveToMpv() {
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
                    error = null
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
                    error = context.getString(R.string.player_error)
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
                    fetchSubtitleBody(requestBuilder)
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

    internal suspend fun fetchRefreshedVodStreamUrl(): String? {
        return when (val source = vodStreamRefreshSource) {
            is Content -> {
                // Only a success with a non-blank stream URL yields a value; anything else returns
                // null.
                val result = contentRepository.getContentStream(source.contentId, true)
                if (result is Result.Success) {
                    val streamUrl = result.data.streamUrl
                    if (!streamUrl.isNullOrBlank()) {
                        return streamUrl
                    }
                }
                null
            }

            is ContentList -> {
                val result = contentRepository.getContentStreams(source.contentId, true)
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

            is EpisodeById -> {
                val result = contentRepository.getEpisodeStreamById(source.episodeId, true)
                // A blank stream URL counts as no URL.
                if (result is Result.Success) result.data.streamUrl.ifBlank { null } else null
            }

            null -> null
        }
    }

    /*
     * Holds the state of a player screen: ids read at construction, a PlayerUiState published through
     * a state flow, and reactions to playback blocks and casting. handleBlock turns a PlaybackBlock
     * into prompts or error text in that state, and stops playback first for every block except a
     * refusal. initializeCasting waits for the cast controller. It then offers casting only for
     * non-catch-up content with a numeric id, attaches the session listener and resumes a session that
     * is already connected. Private helpers classify stream URLs and search a series for a fallback
     * episode stream.
     */
    // Tries the episodes of the series in order and returns the first stream with a non-blank URL.
    private suspend fun findFirstPlayableEpisodeStream(seriesContentId: String): Result<EpisodeStream> {
        // A Loading answer from the series call is mapped to an Error, so callers only ever see
        // Success or Error.
        when (val result = contentRepository.getSeriesDetails(seriesContentId)) {
            is Result.Success -> {
                // Counts every stream request, failed or not; the eleventh episode breaks out
                // before any request, so at most EPISODE_SEARCH_ATTEMPTS calls are made.
                var attempts = 0
                // take(1) keeps only the lowest-numbered season after sorting, and its episodes
                // are tried in ascending number.
                for (season in result.data.seasons.sortedBy { it.seasonNumber }.take(1)) {
                    for (episode in season.episodes.sortedBy { it.episodeNumber }) {
                        if (attempts++ >= EPISODE_SEARCH_ATTEMPTS) break
                        when (val streamResult = contentRepository.getEpisodeStreamById(episode.id.toString(), false)) {
                            is Result.Success -> {
                                if (!streamResult.data.streamUrl.isBlank()) {
                                    // The copy records the series id and the chosen season and
                                    // episode numbers, so the caller knows which episode was
                                    // picked.
                                    return Result.Success(
                                        streamResult.data.copy(
                                            seriesId = seriesContentId,
                                            episodeNumber = episode.episodeNumber,
                                            seasonNumber = season.seasonNumber,
                                        )
                                    )
                                }
                                Timber.w(
                                    "Episode S%sE%s returned blank stream URL",
                                    season.seasonNumber,
                                    episode.episodeNumber
                                )
                            }
                            is Result.Error -> Timber.w(
                                streamResult.exception,
                                "Failed loading episode stream S%sE%s during fallback",
                                season.seasonNumber,
                                episode.episodeNumber
                            )
                            is Result.Loading -> Unit
                        }
                    }
                }
                // Reached on an empty season list, on hitting the request limit, or when every
                // tried episode failed or gave a blank URL.
                return Result.Error(Exception("No playable episodes found"))
            }
            is Result.Error -> return Result.Error(result.exception)
            is Result.Loading -> return Result.Error(Exception("Failed to resolve series episodes"))
        }
    }

    internal fun handleBlock(block: PlaybackBlock) {
        if (cleared) return
        if (block is PinRequired) {
            // The player stops before the PIN prompt is shown.
            stopPlaybackForBlock()
            // The PIN prompt starts from the block's profile index with default values; the
            // connection, notice and purchase fields keep their previous values.
            _uiState.update {
                it.copy(
                    playerType = PLAYER_NORMAL,
                    isLoading = false, isPlaying = false, isBuffering = false,
                    error = null,
                    pinPrompt = PinPromptState(block.profileIndex, false, null, 0),
                )
            }
            return
        }
        if (block is RefusedResult) {
            // A refusal is shown as an error message; playback is not stopped here.
            val msg = with(NetworkErrorFormatter) { block.error.toUserMessage(context) }
            // playerType and isPlaying are left as they were; the message goes to error, which the
            // screen shows inline and as a toast.
            _uiState.update {
                it.copy(isLoading = false, isBuffering = false, error = msg)
            }
            return
        }
        // Every remaining block stops playback and shows its notice.
        stopPlaybackForBlock()
        // Each prompt field is set from a cast, so the fields that do not match become null; for
        // example, a Notice clears any connection-limit or purchase prompt.
        _uiState.update { old ->
            old.copy(
                playerType = PLAYER_NORMAL,
                isLoading = false, isPlaying = false, isBuffering = false,
                error = null,
                connectionLimit = (block as? ConnectionLimit)?.let { ConnectionLimitState(it.info) },
                playbackNotice = (block as? Notice)?.notice,
                purchaseRequired = (block as? PurchaseRequired)?.let {
                    PurchaseRequired(it.offers, it.contentId ?: contentId)
                },
            )
        }
        // The connection holders are loaded separately when the block came without them.
        if (block is ConnectionLimit && block.info.holders.isEmpty()) refreshConnectionHolders()
    }

    private fun initializeCasting() {
        viewModelScope.launch {
            // If initialize fails, the state is not touched and isCastAvailable keeps its previous
            // value.
            val initialized = castController.initialize()
            if (!initialized) return@launch
            val catchup = catchupStart != null && catchupEnd != null
            // For example, the id "12345" without a catch-up window is castable, but a non-numeric
            // id or any catch-up window is not.
            val castableMovie = !catchup && contentId.toLongOrNull() != null
            // A pending castMessage hides casting even for a castable movie.
            _uiState.update {
                it.copy(
                    isCastable = castableMovie && it.castMessage == null,
                )
            }
            // initialize suspends, so cleared is checked only after it returns; a view model
            // cleared in the meantime never registers as host.
            if (!castableMovie || cleared) return@launch
            castController.playerViewModel = castSessionListener
            // A session that is already connected is passed to onSessionStarted, as if it had just
            // begun.
            castController.currentCastSession?.takeIf { it.isConnected }?.let { castController.onSessionStarted(it) }
        }
    }

    // True for the backend's own host and for local or private-network hosts.
    private fun isLikelyInternalStream(streamUrl: String?): Boolean {
        if (streamUrl.isNullOrBlank()) return false
        return try {
            // A URL with no host counts as not internal.
            val host = Uri.parse(streamUrl).host?.lowercase(Locale.ROOT) ?: return false
            // If baseUrl cannot be read or parsed, the host of a fixed URL is compared instead.
            val backendHost = try {
                Uri.parse(backendHandler.baseUrl).host?.lowercase(Locale.ROOT)
            } catch (e: Exception) {
                Uri.parse("https://backend.example/").host?.lowercase(Locale.ROOT)
            }
            when {
                backendHost != null && host.equals(backendHost, ignoreCase = true) -> true
                host == "localhost" || host == "10.0.2.2" || host == "127.0.0.1" -> true
                host.startsWith("192.168.") || host.startsWith("10.") -> true
                host.startsWith("172.") -> {
                    val second = host.split(".").getOrNull(1)?.toIntOrNull() ?: return false
                    second in 16..31
                }
                else -> false
            }
        } catch (e: Exception) {
            // Any parse failure counts as not internal.
            false
        }
    }

    /**
     * Any one of three signs is enough: a category id of live_tv in any case, a channel number, or
     * a non-blank channel category.
     */
    private fun isLiveTvStream(stream: ContentStream): Boolean =
        stream.categoryId.equals("live_tv", ignoreCase = true) ||
            stream.channelNumber != null || !stream.channelCategory.isNullOrBlank()

    // True when the path or query of the URL marks an HLS or DASH manifest.
    private fun isAdaptiveManifestUrl(streamUrl: String): Boolean {
        // Lowercasing makes every check below case-insensitive.
        val normalizedUrl = streamUrl.trim().lowercase()
        if (normalizedUrl.isEmpty()) return false

        // The fragment is dropped before the query is split, so "a.m3u8#x" still ends with .m3u8.
        val withoutFragment = normalizedUrl.substringBefore('#')
        val pathWithoutQuery = withoutFragment.substringBefore('?')
        // Empty when the URL has no '?'.
        val queryString = withoutFragment.substringAfter('?', "")

        if (pathWithoutQuery.endsWith(".m3u8") ||
            pathWithoutQuery.endsWith(".mpd") ||
            pathWithoutQuery.contains("/hls-direct/") ||
            pathWithoutQuery.contains("/dash-direct/") ||
            pathWithoutQuery.contains("/hls/") ||
            pathWithoutQuery.contains("/dash/")
        ) {
            return true
        }

        // The token regex needs a delimiter or string edge on both sides, so "/video-hls_1"
        // matches while "/hlsx" does not.
        return queryString.contains("format=m3u8") ||
            queryString.contains("format=mpd") ||
            queryString.contains("type=m3u8") ||
            queryString.contains("type=mpd") ||
            queryString.contains("output=m3u8") ||
            queryString.contains("output=hls") ||
            Regex("(^|[=/_.?&\\s-])(m3u8|hls|mpd|dash)($|[=/_.?&\\s-])").containsMatchIn(pathWithoutQuery) ||
            Regex("(^|[=/_.?&\\s-])(m3u8|hls|mpd|dash)($|[=/_.?&\\s-])").containsMatchIn(queryString)
    }

    /**
     * True only while the state's player type is mpv; every handleBlock case except a refusal sets
     * it back to normal.
     */
    fun isMpvMode(): Boolean = _uiState.value.playerType == PLAYER_MPV


    /*
     * Resolves and starts playback for one content item, then publishes what it finds through the UI
     * state flow and passes the stream URL to the shared player manager. Content loading tries sources
     * in a fixed order: a stored stream link, then a new playback session, then a plain content
     * stream. It returns as soon as one of them plays. An error message reaches the state only when no
     * source plays and recovery also fails. Catch-up playback and the channel EPG each update the same
     * state separately.
     */
    private suspend fun loadCatchupStream(start: String, end: String) {
        // Cleared before the fetch, so the refresh source is gone even if the catch-up request
        // fails.
        vodStreamRefreshSource = null
        stopPresence()

        when (val result = getCatchupPlaybackUseCase.repository.getCatchupPlayback(contentId, start, end)) {
            is Result.Success -> {
                val playback = result.data
                // Resets the series and live fields for catch-up; for example, a durationSeconds
                // of 3600 becomes a durationMs of 3600000.
                _uiState.update {
                    it.copy(
                        playerType = "normal",
                        isLoading = false,
                        duration = playback.durationSeconds * 1000L,
                        title = catchupTitle.takeIf { t -> !t.isNullOrBlank() } ?: it.title,
                        isLiveTV = false,
                        isCatchup = true,
                        isEpisode = false,
                        currentSeasonNumber = 0,
                        currentEpisodeNumber = 0,
                    )
                }
                // The backend URL goes through resolveBackendRelativeUrl, and the playback's own
                // userAgent, referer and origin travel with it.
                playerManager.playUrl(
                    url = resolveBackendRelativeUrl(playback.url),
                    userAgent = playback.userAgent,
                    referer = playback.referer,
                    origin = playback.origin,
                )
                // Position updates begin only after the URL has been handed to the player.
                startPositionUpdates()
            }

            is Result.Error -> _uiState.update {
                // On failure, only loading and error change, so the rest of the earlier state is
                // kept.
                it.copy(
                    isLoading = false,
                    error = with(NetworkErrorFormatter) { result.exception.toUserMessage(context) },
                )
            }

            is Result.Loading -> Unit
        }
    }

    /**
     * Loads the channel's EPG and shows the program that is currently live.
     */
    private fun loadChannelEPG(channelId: String) {
        viewModelScope.launch {
            when (val result = contentRepository.getChannelEPG(channelId, LocalDate.now().toString())) {
                is Result.Success -> {
                    // Takes the first program flagged live; if none is live, currentProgram
                    // becomes null.
                    val currentProgram = result.data.programs.firstOrNull { it.isLive }
                    // channelName is copied from whatever title the state holds at that moment.
                    _uiState.update { it.copy(channelName = it.title, currentProgram = currentProgram) }
                }

                is Result.Error -> {
                    // An EPG failure is only logged and leaves the UI state unchanged.
                    Timber.e(result.exception, "Failed to load EPG")
                }

                is Result.Loading -> Unit
            }
        }
    }

    private suspend fun loadContentStream() {
        // Prefer the stream chosen by link ID, else the first one listed
        if (streamLinkId != null) {
            Timber.d("Using stored stream link ID: $streamLinkId")
            when (val activeStreamsResult = contentRepository.getContentStreams(contentId, false)) {
                is Result.Success -> {
                    val streams = activeStreamsResult.data
                    // If the stored ID matches no stream, the first listed stream is used; if that
                    // stream's URL is blank, control falls through to the session path.
                    val activeStream = streams.firstOrNull { it.id == streamLinkId } ?: streams.firstOrNull()
                    if (activeStream != null && !activeStream.streamUrl.isBlank()) {
                        Timber.d("Playing active stream directly from query result: ${activeStream.id}")
                        playStreamPublicDto(activeStream)
                        return
                    }
                }

                is Result.Error -> Timber.w(
                    activeStreamsResult.exception,
                    "Failed to fetch streams by link ID, falling back to default",
                )

                is Result.Loading -> Unit
            }
        }

        // Reached on every path except a successful stored-link play, before a new session is
        // requested.
        endPreviousSession()

        // Start new playback session
        val result = contentRepository.startPlaybackSession(contentId, null)
        val stream = openSession(result)?.toContentStream()
        if (stream != null) {
            startContentPlayback(stream)
            return
        }
        // Only an Error result is checked for refusal; a Success that yields no stream goes on to
        // the plain content stream.
        if (stopOnRefusal((result as? Result.Error)?.exception)) return

        when (val fallback = contentRepository.getContentStream(contentId, false)) {
            is Result.Success -> startContentPlayback(fallback.data)
            is Result.Error -> {
                Timber.e(fallback.exception, "Failed to load content stream")
                if (stopOnRefusal(fallback.exception)) return
                // The user-facing error is shown only when this recovery reports false.
                val recovered = recoverFromMissingContentStream()
                if (!recovered) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = with(NetworkErrorFormatter) { fallback.exception.toUserMessage(context) },
                        )
                    }
                }
            }

            is Result.Loading -> Unit
        }
    }


    /*
     * Resolves and starts playback for one item, which may be a catch-up window, a series episode or a
     * plain title, and publishes loading and error state through a state flow. Each loadStream call
     * cancels the previous load job, resets the per-load counters, waits for playback settings and
     * then picks one of the three load paths. Episode loading tries a session first and falls back to
     * a season fetch. Pending external subtitles are added to mpv with per-call HTTP headers, and the
     * presence heartbeat is moved between the phone and cast targets.
     */
  /**
   * The session route is tried first: a non-null session episode is mapped and played at once.
   * Otherwise a refusal stops the load, and anything else falls back to fetchSeasons.
   */
  private suspend fun loadEpisodeStream() {
    val seasonNum = seasonNumber ?: return
    val epNum = episodeNumber ?: return

    // Close any previous session before opening a new one
    endPreviousSession()

    val sessionResult = contentRepository.startEpisodePlaybackSession(contentId, seasonNum, epNum)
    val sessionEpisode = openSession(sessionResult)
    if (sessionEpisode != null) {
      val episode = StreamMapper.map(sessionEpisode, seasonNum, epNum)
      startEpisodePlayback(episode)
      return
    }
    // A non-error session result casts to null, so stopOnRefusal receives null in that case.
    if (stopOnRefusal((sessionResult as? Result.Error)?.exception)) return

    val episodeResult = contentRepository.getEpisodeStream(contentId, seasonNum, epNum, false)

    when (episodeResult) {
      is Result.Success -> {
        val episode = episodeResult.data
        // A success with a blank URL becomes a user error and clears the loading flag.
        if (!episode.streamUrl.isBlank()) {
          startEpisodePlayback(episode)
        } else {
          Timber.w("Episode stream URL is blank for series=%s S%sE%s", contentId, seasonNumber, episodeNumber)
          _uiState.update {
            it.copy(
              isLoading = false,
              error = context.getString(R.string.player_episode_unavailable)
            )
          }
        }
      }

      is Result.Error -> {
        Timber.e(episodeResult.exception, "Failed to load episode stream")
        // Refusals are checked before a generic network message is shown.
        if (stopOnRefusal(episodeResult.exception)) return
        val errorMessage = with(NetworkErrorFormatter) { episodeResult.exception.toUserMessage(context) }
        _uiState.update { it.copy(isLoading = false, error = errorMessage) }
      }

      is Result.Loading -> {
      }
    }
  }

  /**
   * The queue is emptied before the loop, so each subtitle is tried only once. Entries met while
   * mpv is uninitialized are skipped and not queued again.
   */
  private fun loadExternalSubtitlesIntoMpv() {
    val subs = pendingExternalSubs.ifEmpty { return }
    pendingExternalSubs = emptyList()
    for ((url, label) in subs) {
      val likelyInternalStream = isLikelyInternalStream(url)
      if (!mpvPlayerManager.isInitialized) continue
      runCatching {
        // A bearer token is attached only for internal streams; it goes in this command's header
        // fields.
        val authHeader = if (likelyInternalStream) {
          mpvPlayerManager.tokenStore.getAccessToken()?.let { "Bearer $it" }
        } else {
          null
        }
        // mpv sub-add takes the URL, then flags, then a title, then a language. A missing label
        // gives the title "External" and no language.
        val args = arrayListOf("sub-add", url, "auto")
        args.add(label ?: "External")
        if (label != null) args.add(label)
        // Shared Authorization headers are dropped; the bearer token is sent instead
        val headers = mpvPlayerManager.requestHeaders.filterKeys { !it.equals("Authorization", ignoreCase = true) }
        // The header option is changed only for this command. The finally block restores the
        // manager's normal header fields even when the command throws.
        MPVLib.setOptionString(
          "http-header-fields",
          MpvPlayerManager.formatHeaderFields(
            MpvPlayerManager.buildHeaders(authHeader, headers)
          )
        )
        try {
          MPVLib.command(args.toTypedArray())
        } finally {
          MPVLib.setOptionString("http-header-fields", mpvPlayerManager.headerFieldsOption)
        }
        // This inner runCatching keeps a failed track selection from skipping onTracksChanged. If
        // no subtitle is selected (null, blank or "no"), the last listed sub track is chosen.
        runCatching {
          MPVLib.setPropertyString("sub-visibility", "yes")
          val sid = MpvPlayerManager.getStringProperty("sid")
          if (sid == null || sid.isBlank() || sid == "no") {
            MpvPlayerManager.getTracks("sub").lastOrNull()?.let { MPVLib.setPropertyInt("sid", it.id) }
          }
        }
        mpvPlayerManager.onTracksChanged?.invoke()
      }.onFailure { Timber.w(it, "MpvPlayerManager: Failed to add external subtitle") }
    }
    // Runs once after the loop, even when every entry failed or was skipped.
    refreshMpvTrackState()
  }

  /**
   * Fetch playback settings from the server. On failure the current settings are kept.
   */
  private suspend fun loadPlaybackSettings() {
    val result = contentRepository.getPlaybackSettings()
    when (result) {
      is Result.Success -> playbackSettings = result.data
      is Result.Error -> Timber.w(result.exception, "Failed to load playback settings")
      is Result.Loading -> {
      }
    }
  }

  /**
   * The order matters: cancel the old job, reset the per-load state, install the refresh callback,
   * then launch.
   */
  fun loadStream() {
    // Cancel any previous in-flight load.
    loadStreamJob?.cancel()
    playbackBlocked = false
    liveExoReloads = 0
    serverResumePositionMs = null
    // Gives ExoPlayerManager a way to ask for a refreshed VOD stream URL.
    playerManager.playbackRequest = { fetchRefreshedVodStreamUrl() }
    loadStreamJob = viewModelScope.launch {
      // The loading flag is set only after the settings wait finishes.
      awaitPlaybackSettings()
      _uiState.update { it.copy(isLoading = true) }
      try {
        when {
          catchupStart != null && catchupEnd != null -> loadCatchupStream(catchupStart, catchupEnd)
          seasonNumber != null && episodeNumber != null -> loadEpisodeStream()
          else -> loadContentStream()
        }
      } catch (e: CancellationException) {
        // Rethrown so that a cancelled load ends quietly instead of showing an error message.
        throw e
      } catch (e: Exception) {
        Timber.e(e, "Error loading stream")
        val errorMessage = with(NetworkErrorFormatter) { e.toUserMessage(context) }
        _uiState.update { it.copy(isLoading = false, error = errorMessage) }
      }
    }
  }

  /** The position relative to the *local* stream, as the local player reports it. */
  private fun localPlaybackPosition(): Long {
    val state = _uiState.value
    // For mpv the position comes from the last UI state; otherwise ExoPlayer is asked directly.
    return if (state.playerType == "mpv") state.currentPosition
    else playerManager.getCurrentPosition()
  }

  /** Moves the presence heartbeat between phone and cast. */
  fun movePresenceToCast(casting: Boolean) {
    // Does nothing until a presence target is set.
    val (metaId, videoId) = presenceTarget ?: return
    // Stops any pending pause job so it cannot act on the heartbeat after the switch.
    presencePauseJob?.cancel()
    if (casting) {
      phonePresence.cancelHeartbeat()
      castPresence.start(metaId, videoId)
    } else {
      castPresence.cancelHeartbeat()
      phonePresence.start(metaId, videoId)
    }
  }


    /*
     * Mirrors the player manager's playback and error flows into the screen's UI state, reacts to IMA
     * ad events, and keeps presence reporting in step with whether playback is local or cast. Two
     * PlaybackReporter tickers share one progress-saving path, and each is gated on the current
     * isCasting flag so only the active side reports. openSession stores the session id, heartbeat
     * cadence and resume position that later reporting depends on, while embed playback ends the
     * previous session and stops presence instead. All mutable state is private fields plus _uiState,
     * changed from viewModelScope coroutines.
     */
    private fun observePlayerState() {
        viewModelScope.launch {
            playerManager.playbackState.collect { state ->
                val isPlaying = state.isPlaying
                val isBuffering = state.isBuffering
                // The player's duration is what the progress saves divide by.
                _uiState.update {
                    it.copy(
                        isBuffering = isBuffering,
                        isPlaying = isPlaying,
                        duration = state.duration
                    )
                }
            }
        }
        viewModelScope.launch {
            playerManager.errorState.collect { error ->
                _uiState.update { it.copy(error = error) }
            }
        }
        // Exo's subtitle cues (ExoPlayerManagerListener.onCues puts them in errorFlow) are the
        // subtitle line; mpv sets its own.
        viewModelScope.launch {
            playerManager.errorFlow.collect { text -> if (!isMpvMode() || text == null) _uiState.update { it.copy(currentSubtitleText = text) } }
        }
    }

    // IMA ad events drive the ad playback state. With VMAP the placement comes
    // from the ads config for the slot, otherwise from the pre-roll placement.
    internal fun onImaAdEvent(slot: AdSlot, event: AdEvent) {
        // If no placement is found, the event is dropped and no coroutine is launched.
        val placement = if (vmapActive) {
            adsController.adsConfigState.value.firstVastPlacement(slot)
        } else {
            preRollPlacement
        } ?: return
        viewModelScope.launch {
            // Every event is recorded for the placement (impression or telemetry) first.
            reportImaAdEvent(event, placement)
            when (event) {
                AdEvent.IMPRESSION -> {
                    // An ad start halts presence and closes the previous session before marking
                    // the screen as loading and buffering; the player itself plays the ad.
                    synchronized(phonePresence) { phonePresence.paused = true; phonePresence.pauseCount = 0 }
                    endPreviousSession()
                    _uiState.update {
                        it.copy(
                            isAdPlaying = true,
                            isLoading = true,
                            isBuffering = true,
                        )
                    }
                }
                // When the ad ends (completed, skipped or failed) only the ad flag is cleared here;
                // the other loading flags set on IMPRESSION are left as they are.
                AdEvent.COMPLETE, AdEvent.SKIP, AdEvent.ERROR -> {
                    _uiState.update { it.copy(isAdPlaying = false) }
                    playerManager.clearContentBrandingMetadata()
                }
                else -> Unit
            }
        }
    }

    /** Active time on the phone resumes its ticker — never during a cast session. */
    internal fun onLocalPlayingChanged(isPlaying: Boolean) {
        // Any pending grace-window job is cancelled first, so a quick pause followed by play never
        // reports a pause.
        presencePauseJob?.cancel()
        if (_uiState.value.isCasting) return
        if (presenceTarget == null) return
        if (isPlaying) {
            phonePresence.onResume()
        } else {
            // Paused: pause the ticker and report the pause only after a grace
            // window, so a momentary pause does not suspend presence.
            presencePauseJob = viewModelScope.launch {
                delay(3000L)
                // The flag is set only if the ticker is not already paused, so pauseCount is not
                // reset a second time.
                synchronized(phonePresence) {
                    if (!phonePresence.paused) {
                        phonePresence.paused = true
                        phonePresence.pauseCount = 0
                    }
                }
                savePlaybackProgress()
            }
        }
    }

    private suspend fun openEmbedIfNeeded(isEmbed: Boolean, embedUrl: String?, title: String?): Boolean {
        // False tells the caller to continue with normal stream playback; true means the embed URL
        // has taken over.
        if (!isEmbed) return false

        endPreviousSession()
        stopPresence()
        vodStreamRefreshSource = null

        _uiState.update {
            it.copy(
                title = title?.takeIf { value -> !value.isBlank() } ?: it.title,
                embedUrl = embedUrl,
            )
        }

        return true
    }


    private fun openSession(result: Result<PlaybackSessionInfo>): PlaybackSessionInfo? = when (result) {
        is Result.Success -> {
            val session = result.data
            // A success with a blank stream URL is treated like a failure: the session id is
            // cleared and null is returned.
            if (session.streamUrl.isBlank()) {
                playbackSessionId = null
                null
            } else {
                playbackSessionId = session.sessionId
                lastPlaybackHeartbeatAtMs = SystemClock.elapsedRealtime()
                // For example, 15 gives 15000 ms, while 0, a negative value or null falls back to
                // 30000 ms.
                val intervalSeconds = session.heartbeatIntervalSeconds?.takeIf { it > 0 }
                heartbeatIntervalMs = (intervalSeconds ?: 30L) * 1000L
                // Adopt the server's per-session heartbeat cadence on the
                // presence ticker too (null keeps the current interval).
                phonePresence.setIntervalSeconds(intervalSeconds)
                castPresence.setIntervalSeconds(intervalSeconds)
                // For example, 90 seconds becomes 90000 ms; 0 or null leaves no resume position.
                serverResumePositionMs = session.resumePositionSeconds?.takeIf { it > 0 }?.times(1000)
                session
            }
        }
        else -> {
            playbackSessionId = null
            null
        }
    }

    internal suspend fun performDeviceHeartbeat(reason: String) {
        // Failures are only logged with the given reason; success and loading results are ignored.
        when (val result = authRepository.sendDeviceHeartbeat()) {
            is Result.Success -> Unit
            is Result.Error -> Timber.w(result.exception, "Device heartbeat failed ($reason)")
            is Result.Loading -> Unit
        }
    }


    /*
     * Prepares and starts playback of one content item, chosen by the contentId and optional
     * streamLinkId read from saved state. It picks the pre-roll ad (a VMAP schedule or a single VAST
     * tag), queues external subtitles, tries to recover when the content has no stream, and plays a
     * public stream through either the Media3-based ExoPlayerManager or MpvPlayerManager. Shared state
     * includes _uiState, playbackSettings, pendingExternalSubs and the ad fields. When a public stream
     * plays, the UI state is updated and subtitles are queued before the player loads. Position
     * updates and progress restore run only after that.
     */
    // A VMAP schedule takes over the pre-roll; otherwise a single VAST placement is used.
    private suspend fun preparePreRoll(isLiveTv: Boolean) {
        // The slot depends on whether an episode is set: a non-null episodeId gives "series",
        // otherwise "movie".
        val slot = if (_uiState.value.episodeStream != null) "series" else "movie"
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
        // The trailing filter passed to placementFor accepts every placement.
        val placement = adsController.placementFor(
            AdSlot.PRE_ROLL,
            AdRequestContext(
                isLiveContent = isLiveTv,
                contentType = if (isLiveTv) "live" else null,
            ),
        ) { true }
        // Only a VAST_VIDEO placement gives a tag URL. Any other format leaves adTagUrl null and
        // preRollPlacement null.
        val vastUrl = placement?.takeIf { it.format == AdFormat.VAST_VIDEO }?.vastTagUrl
        playerManager.adTagUrl = vastUrl?.takeIf { it.isNotBlank() }
        preRollPlacement = placement?.takeIf { vastUrl != null }
        // The placement is marked shown only when it is a VAST placement whose tag URL is
        // non-null.
        if (vastUrl != null && placement != null) adsController.markShown(placement)
    }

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
        when (val episodeResult = contentRepository.getEpisodeStreamById(contentId, false)) {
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
        vodStreamRefreshSource = ContentList(contentId, streamLinkId)
        val title: String
        val description: String?
        val imageUrl: String?
        val tracks: List<SubtitleTrack>
        val subtitleUrl: String?
        val fetched = contentRepository.getContentStream(contentId, false)
        if (fetched is Result.Success) {
            val contentStream = fetched.data
            // For live TV, the fetched metadata is combined with the DTO's URL, DRM and header
            // fields and passed to startContentPlayback. The rest of this method is skipped.
            if (isLiveTvStream(contentStream)) {
                // A stream counts as live when its original URL is a relative path starting with
                // "/" or looks internal.
                val isLive = dto.streamUrl.startsWith("/") || isLikelyInternalStream(playbackUrl)
                startContentPlayback(contentStream.copy(streamUrl = playbackUrl, drmKeys = dto.drmKeys, drmKeysExo = dto.drmKeysJson, drmType = dto.drmType, licenseServerUrl = dto.licenseServerUrl, drmHeaders = dto.drmHeaders, origin = dto.origin, userAgent = dto.userAgent, referer = dto.referer, customHeaders = dto.customHeaders, proxyUrl = dto.proxyUrl, dohUrl = dto.dohUrl, requiresAuth = isLive, isInternalStream = isLive))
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
                isLiveTv = false,
            )
        }
        // Position updates and progress restore start only after the chosen player has been given
        // the stream.
        startPositionUpdates()
        restorePlaybackProgress()
    }

    /*
     * Keeps the player screen's state in _uiState and drives either the ExoPlayer-backed manager or
     * the mpv manager, chosen by the playerType in that state, plus hand-offs to and from a cast
     * session. Every helper changes _uiState through update with copy, so each change swaps the whole
     * snapshot at once. The resume position comes from resumeOverrideMs, which restarts and cast
     * hand-offs set and restorePlaybackProgress uses once. Failing that, it comes from stored progress
     * or from serverResumePositionMs when either is above five seconds. savePlaybackProgress writes
     * the position locally and then to the backend, throttled against lastSavedPosition.
     */
    private fun refreshConnectionHolders() {
        viewModelScope.launch {
            // Any non-success result is ignored and leaves the state as it was.
            when (val result = playbackConnectionsRepository.getConnections()) {
                is Result.Success -> {
                    val info = result.data
                    _uiState.update { state ->
                        val connection = state.connectionLimit ?: return@update state
                        // The fetched info replaces the old one, except that a null allowed keeps
                        // the previous value, and stopInFlight is reset to false.
                        state.copy(
                            connectionLimit = connection.copy(
                                info = info.copy(
                                    allowed = info.allowed ?: connection.info.allowed
                                ),
                                stopInFlight = false
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    private fun refreshMpvTrackState() {
        // Does nothing for ExoPlayer; only mpv track selection is mirrored here.
        if (!isMpvMode()) return
        // Takes the first selected track of each kind; with none selected the value is null, which
        // clears the shown selection.
        val selectedAudioTrack = mpvPlayerManager.getAudioTracks().firstOrNull { it.isSelected }
        val selectedSubtitle = mpvPlayerManager.getSubtitleTracks().firstOrNull { it.isSelected }
        _uiState.update {
            it.copy(
                selectedAudioTrack = selectedAudioTrack,
                selectedSubtitleTrack = selectedSubtitle
            )
        }
    }

    private fun resetSubtitleOverlay() {
        // Cancels any running subtitle fetch before the cue list is emptied and the active cue
        // cleared.
        subtitleFetchJob?.cancel()
        parsedSubtitleCues = emptyList()
        subtitleCuesLoaded = true
        _uiState.update {
            it.copy(
                currentSubtitleText = null
            )
        }
    }

    private fun resolveBackendRelativeUrl(rawUrl: String): String {
        if (!rawUrl.startsWith("/")) return rawUrl
        val backend = Uri.parse(backendHandler.baseUrl)
        return "${backend.scheme}://${backend.authority}$rawUrl"
    }

    private fun resolveNextEpisode(ep: EpisodeStream) {
        // Cancels an earlier lookup and clears the old suggestion first, so a stale next episode
        // is not left on screen.
        nextEpisodeJob?.cancel()
        _uiState.update {
            it.copy(
                nextEpisode = null
            )
        }
        // A blank seriesId counts as this content; a different series gets no next-episode lookup.
        val seriesId = ep.seriesId.ifBlank { contentId }
        if (seriesId != contentId) return
        val season = ep.seasonNumber
        val episode = ep.episodeNumber
        nextEpisodeJob = viewModelScope.launch {
            ResolveNextEpisodeAction(this@PlayerViewModel, season, episode).run()
        }
    }

    private fun restartAfterStreamTokenRefusal(): Boolean {
        // Returns false without restarting when the model is cleared, playback is blocked, or a
        // cast session is active.
        if (cleared || playbackBlocked || _uiState.value.isCasting) return false
        if (!streamTokenRecoveryBudget.tryAcquire()) return false
        // For on-demand content, the current local position becomes the resume override so the
        // reloaded stream continues there; a zero position gives null. Live and catch-up get no
        // override.
        resumeOverrideMs = _uiState.value
            .takeIf { !it.isLiveTV && !it.isCatchup }
            ?.let { localPlaybackPosition() }
            ?.takeIf { it > 0L }
        // The expired-stream message is set before loadStream starts the reload.
        _uiState.update {
            it.copy(
                error = context.getString(R.string.playback_stream_expired)
            )
        }
        loadStream()
        return true
    }

    private suspend fun restorePlaybackProgress() {
        val state = _uiState.value
        // Returns before touching resumeOverrideMs, so live and catch-up leave any override in
        // place.
        if (state.isLiveTV || state.isCatchup) return

        val overrideResume = resumeOverrideMs
        resumeOverrideMs = null
        // startFromBeginning is skipped only when an explicit override exists, such as after a
        // token restart or cast hand-off.
        if (startFromBeginning && overrideResume == null) return

        // Episodes keep separate progress, for example contentId_s2_e5 for season 2 episode 5.
        val progressContentId = if (state.isEpisode) {
            "${contentId}_s${state.currentSeasonNumber}_e${state.currentEpisodeNumber}"
        } else {
            contentId
        }
        val saved = getPlaybackProgressUseCase(progressContentId)
        // Order: override, then stored position above 5,000 ms, then server position above 5,000
        // ms. For example, stored 3,000 ms with server 90,000 ms resumes at 90,000 ms.
        val savedPosition = overrideResume ?: when {
            saved?.position?.takeIf { it > 5_000L } != null -> saved.position
            else -> serverResumePositionMs?.takeIf { it > 5_000L }
        }

        if (savedPosition != null) {
            Timber.tag("PlayerViewModel").i(
                "Restoring playback progress: contentId=%s, position=%dms, source=%s",
                progressContentId,
                savedPosition,
                if (overrideResume != null) "cast_handoff" else "cache"
            )
            if (state.playerType == "mpv") mpvPlayerManager.seekTo(savedPosition)
            else playerManager.seekTo(savedPosition)
            _uiState.update { it.copy(hasResumedPlayback = true) }
        }
    }

    fun resumeLocalAfterCast(lastPositionMs: Long, wasLive: Boolean) {
        // A live hand-back does not seek to the cast position: mpv reloads, and ExoPlayer jumps to
        // its default live position.
        if (wasLive) {
            if (isMpvMode()) mpvPlayerManager.reload()
            else {
                playerManager.exoPlayer?.seekToDefaultPosition()
                playerManager.play()
            }
            return
        }
        // A non-positive position skips the seek but still resumes playback.
        if (lastPositionMs > 0L) seekTo(lastPositionMs)
        play()
        // For mpv, sends a pause toggle when the state still reports not playing after play().
        if (isMpvMode() && !_uiState.value.isPlaying) mpvPlayerManager.togglePause()
    }

    suspend fun savePlaybackProgress(
        capturedPosition: Long? = null,
        capturedDuration: Long? = null,
        forceHeartbeat: Boolean = false
    ) {
        val progress = _uiState.value

        // Nothing is saved while a blocking notice is shown.
        if (progress.playbackNotice != null) return

        val casting = castController.castStateHolder.value
        // While a non-live cast session is connected, the receiver's position is the one saved.
        val castingAhead = progress.isCasting && casting.isConnected && !casting.isLive
        val isMpv = progress.playerType == "mpv"
        // Skips the save while ExoPlayer plays an ad, unless the caller captured a position or the
        // cast or mpv source is used.
        if (
            capturedPosition == null &&
            !castingAhead &&
            !isMpv &&
            playerManager.exoPlayer?.isPlayingAd == true
        ) return

        val currentPosition = when {
            capturedPosition != null -> capturedPosition
            castingAhead -> casting.positionMs
            isMpv -> progress.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        // Duration comes from the caller first, then the UI state, then the cast session, and is
        // otherwise 0.
        val duration = when {
            capturedDuration != null -> capturedDuration
            progress.duration > 0L -> progress.duration
            castingAhead -> casting.durationMs
            else -> 0L
        }

        // Positions under 1 s are never saved. With the last save at 60,000 ms and the current
        // position at 63,000 ms, the save is skipped unless forceHeartbeat is true.
        if (currentPosition < 1000L) return
        if (!forceHeartbeat && abs(currentPosition - lastSavedPosition) < 5000L) return
        if (progress.isLiveTV || progress.isCatchup) return

        val saveContentId = if (progress.isEpisode) {
            "${contentId}_s${progress.currentSeasonNumber}_e${progress.currentEpisodeNumber}"
        } else contentId

        val seasonNumber = if (progress.isEpisode) {
            progress.currentSeasonNumber.toString()
        } else null
        val episodeNumber = if (progress.isEpisode) {
            progress.currentEpisodeNumber.toString()
        } else null

        // The local save runs before the backend sync. lastSavedPosition changes only after both
        // return, so an exception from either leaves the throttle where it was.
        savePlaybackProgressUseCase(
            contentId = saveContentId, position = currentPosition,
            duration = duration, title = progress.title, imageUrl = progress.imageUrl,
            seasonNumber = seasonNumber, episodeNumber = episodeNumber
        )

        syncWatchProgressToBackend(
            state = progress,
            currentPosition = currentPosition,
            duration = duration,
            forceHeartbeat = forceHeartbeat
        )

        lastSavedPosition = currentPosition
        Timber.tag("PlayerViewModel").d("Playback progress saved: contentId=%s, position=%dms/%dms", saveContentId, currentPosition, duration)
    }


    /*
     * Couples an mpv-based local player with Google Cast hand-off and publishes the outcome through
     * one UI state flow. mpv callbacks are routed into tick handlers that update position, duration,
     * playing, error and subtitle state, and they act mostly while the state names "mpv" as the player
     * type. The strategy helpers choose between mpv and Media3 from the user's playback settings, DRM
     * fields and URL or title hints. startCasting waits for the stream load, asks a use case for a
     * castable URL, builds a Cast load request and then pauses local playback.
     */
    /**
     * Cancelling the pending job first turns this into a debounce: three calls 300 ms apart give
     * one forced save, one second after the last call.
     */
    private fun scheduleForcedHeartbeat() {
        forcedHeartbeatJob?.cancel()
        forcedHeartbeatJob = viewModelScope.launch {
            delay(1000)
            savePlaybackProgress(forceHeartbeat = true)
        }
    }

    /**
     * Assigning these properties replaces any handlers set earlier, so the manager always reports
     * to this instance's tick methods.
     */
    private fun setupMpvCallbacks() {
        mpvPlayerManager.onFileLoaded = { onFileLoadedTick() }

        mpvPlayerManager.onPositionChanged = { position ->
            onPositionTick(position)
        }

        mpvPlayerManager.onDurationChanged = { dur ->
            onDurationTick(dur)
        }

        mpvPlayerManager.onPlayingChanged = { playing ->
            onPlayingTick(playing)
        }

        mpvPlayerManager.onError = { error ->
            onErrorTick(error)
        }

        mpvPlayerManager.onHwDecodeFailed = {
            onHwDecodeFailed()
        }
    }

    private fun onPositionTick(position: Long) {
        // Subtitle lookup runs only for positions that pass both checks, so subtitles stop
        // following playback once the player type is not "mpv".
        if (!cleared && _uiState.value.playerType == "mpv") {
            _uiState.update { it.copy(currentPosition = position) }
            updateSubtitleForPosition(position)
        }
    }

    private fun onDurationTick(dur: Long) {
        if (_uiState.value.playerType == "mpv") {
            _uiState.update { it.copy(duration = dur) }
        }
    }

    private fun onPlayingTick(playing: Boolean) {
        if (_uiState.value.playerType == "mpv") {
            // Any playing change ends the loading state; each switch to playing launches
            // onMpvPlaybackStarted again, so it can run several times for one file, for example
            // after every resume.
            _uiState.update { it.copy(isPlaying = playing, isLoading = false) }
            if (playing) {
                viewModelScope.launch {
                    MpvPlayingHeartbeatAction(this@PlayerViewModel).run()
                }
            }
        }
    }

    private fun onErrorTick(error: Exception) {
        if (cleared) return
        Timber.e(error, "MPV playback error")
        // The raw exception goes only to the log, while the user sees the text that
        // NetworkErrorFormatter builds for it.
        _uiState.update {
            it.copy(
                isLoading = false,
                error = with(NetworkErrorFormatter) { error.toUserMessage(context) }
            )
        }
    }

    private fun onFileLoadedTick() {
        if (cleared) return
        // subtitleCuesLoaded is reset before the subtitle steps run, so every newly loaded file
        // starts with the flag false.
        _uiState.update { it.copy(isLoading = false) }
        subtitleCuesLoaded = false
        loadExternalSubtitlesIntoMpv()
        fetchAndParseSubtitles()
        refreshMpvTrackState()
    }

    private fun onHwDecodeFailed() {
        Timber.w("MPV: Hardware decoding failed, using software decoding")
    }

    private fun shouldPreferMpvForVodSource(
        streamUrl: String,
        title: String?,
        hasDrm: Boolean
    ): Boolean {
        if (hasDrm) return false
        if (isAdaptiveManifestUrl(streamUrl)) return false
        val lower = "$streamUrl ${title.orEmpty()}".lowercase(java.util.Locale.ROOT)
        return lower.contains(".mp4") ||
            lower.contains(".mkv") ||
            lower.contains(".mov") ||
            lower.contains(".avi") ||
            lower.contains("/stream/") ||
            lower.contains("hevc") ||
            lower.contains("x265") ||
            lower.contains("h265") ||
            lower.contains("10bit")
    }

    /**
     * The adaptive-manifest check comes before the strategy, so such URLs never use mpv, even when
     * the strategy is MPV.
     */
    private fun shouldUseMpvForEpisode(episodeStream: EpisodeStream): Boolean {
        if (isAdaptiveManifestUrl(episodeStream.streamUrl)) return false
        return when (playbackSettings.vodPlayerStrategy) {
            PlayerStrategy.MPV -> true
            PlayerStrategy.MEDIA3 -> false
            PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK -> {
                // Any one non-blank DRM field counts as DRM, and DRM always sends the source to
                // Media3.
                val hasDrm = !episodeStream.licenseServerUrl.isNullOrBlank() ||
                    !episodeStream.drmKeys.isNullOrBlank() ||
                    !episodeStream.drmKeysExo.isNullOrBlank() ||
                    !episodeStream.drmType.isNullOrBlank()
                shouldPreferMpvForVodSource(episodeStream.streamUrl, episodeStream.title, hasDrm)
            }
        }
    }

    /**
     * Unlike VOD, the fallback for live TV uses no filename hints: every stream without DRM fields
     * goes to mpv.
     */
    private fun shouldUseMpvForLiveTv(stream: ContentStream): Boolean {
        if (isAdaptiveManifestUrl(stream.streamUrl)) return false
        return when (playbackSettings.liveTvPlayerStrategy) {
            PlayerStrategy.MPV -> true
            PlayerStrategy.MEDIA3 -> false
            PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK ->
                stream.licenseServerUrl.isNullOrBlank() &&
                    stream.drmKeys.isNullOrBlank() &&
                    stream.drmKeysExo.isNullOrBlank() &&
                    stream.drmType.isNullOrBlank()
        }
    }

    /**
     * Same decision as for episodes, applied to a ContentStream.
     */
    private fun shouldUseMpvForVod(stream: ContentStream): Boolean {
        if (isAdaptiveManifestUrl(stream.streamUrl)) return false
        return when (playbackSettings.vodPlayerStrategy) {
            PlayerStrategy.MPV -> true
            PlayerStrategy.MEDIA3 -> false
            PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK -> {
                val hasDrm = !stream.licenseServerUrl.isNullOrBlank() ||
                    !stream.drmKeys.isNullOrBlank() ||
                    !stream.drmKeysExo.isNullOrBlank() ||
                    !stream.drmType.isNullOrBlank()
                shouldPreferMpvForVodSource(stream.streamUrl, stream.title, hasDrm)
            }
        }
    }

    fun startCasting(deviceName: String?) {
        castStartJob?.cancel()
        castStartJob = viewModelScope.launch {
            loadStreamJob?.join()
            val state = _uiState.value
            // Non-castable or catch-up content ends the attempt without an error message.
            if (!state.isCastable || state.isCatchup) return@launch
            // A contentId that is not numeric ends the attempt silently; the episode id below
            // becomes null in the same case.
            val torboxId = contentId.toLongOrNull() ?: return@launch
            val torboxEpisodeId = if (state.isEpisode) state.episodeStream?.id?.toLongOrNull() else null
            // The position is read before the suspending use-case call, so the Cast device resumes
            // from the moment the user asked to cast.
            val positionAtStart = localPlaybackPosition()

            when (
                val result = getCastPlaybackUseCase(
                    linkId = torboxId,
                    fileIdx = torboxEpisodeId,
                    igdLinkId = streamLinkId,
                    source = state.title.orEmpty()
                )
            ) {
                is CastPlaybackResult.Failed -> failCasting(result.failure)
                is CastPlaybackResult.Ready -> {
                    val queueItem = result.playback
                    val isEpisode = state.isEpisode
                    val castSession = castController.currentCastSession
                    // A Ready result without a remote media client still fails as GENERIC, so the
                    // user gets an error instead of a silent stop.
                    val remoteMediaClient = castSession?.remoteMediaClient ?: run {
                        failCasting(CastFailure.GENERIC)
                        return@launch
                    }
                    castController.setCastSession(remoteMediaClient)

                    val mediaMetadata = MediaMetadata(
                        if (isEpisode) MediaMetadata.MEDIA_TYPE_TV_SHOW else MediaMetadata.MEDIA_TYPE_MOVIE
                    ).apply {
                        putString(MediaMetadata.KEY_TITLE, queueItem.title)
                        queueItem.subtitle?.let { putString(MediaMetadata.KEY_SUBTITLE, it) }
                        queueItem.imageUrl?.let { addImage(WebImage(Uri.parse(it))) }
                    }

                    val mediaInfo = MediaInfo.Builder(queueItem.url)
                        .setStreamType(
                            if (queueItem.isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
                        )
                        .setContentType(queueItem.contentType)
                        .setMetadata(mediaMetadata)
                        .build()

                    // Live streams always start at the live edge at 0; for VOD a negative position
                    // such as -1 is raised to 0.
                    val startPositionMs = if (queueItem.isLive) {
                        0L
                    } else {
                        positionAtStart.coerceAtLeast(0L)
                    }

                    val loadRequest = MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfo)
                        .setAutoplay(true)
                        .setCurrentTime(startPositionMs)
                        .build()

                    // The shared cast state is marked as not loaded, with the expected position,
                    // before load is called, so observers do not show stale media while the
                    // request is in flight.
                    castController.castState.update {
                        it.copy(
                            isMediaLoaded = false,
                            isLive = queueItem.isLive,
                            positionMs = positionAtStart
                        )
                    }

                    // Only exceptions thrown by the load call itself are caught here; in that case
                    // local playback is left untouched.
                    try {
                        remoteMediaClient.load(loadRequest)
                    } catch (e: Exception) {
                        Timber.w(e, "Cast load failed")
                        failCasting(CastFailure.GENERIC)
                        return@launch
                    }

                    // Local playback is paused only after the load request was sent, so a failed
                    // hand-off keeps the video playing on the phone.
                    if (_uiState.value.isPlaying) pause()
                    _uiState.update {
                        it.copy(isCasting = true, castDeviceName = deviceName)
                    }
                    movePresenceToCast(casting = true)
                }
            }
        }
    }


    /*
     * Starts playback for either a content item or a series episode and publishes every visible change
     * through one MutableStateFlow of PlayerUiState. Each path first gives openEmbedIfNeeded the
     * chance to take over. Otherwise it writes the stream into state, records what on-demand playback
     * would refresh from, starts presence and picks the mpv manager or the ExoPlayer-backed manager.
     * Position updates always start after the player does. Saved progress is restored only for
     * non-live playback, and the content path can divert into the episode path when its URL is blank.
     */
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
                            isLoading = false,
                            error = result.exception.message ?: context.getString(R.string.player_no_stream_found)
                        )
                    }
                }
                is Result.Loading -> {
                    // Loading is treated as a failure here, because nothing later delivers another
                    // result to this call.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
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
                contentStream = stream,
                episodeStream = null,
                isLoading = false,
                subtitleTracks = stream.subtitleTracks,
                isLiveTV = isLiveTvStream,
                isEpisode = false,
                currentSeasonNumber = 0,
                currentEpisodeNumber = 0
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
            _uiState.update { it.copy(playerType = "mpv") }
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
            _uiState.update { it.copy(playerType = "mpv") }
            mpvPlayerManager.play(
                streamUrl = stream.streamUrl,
                headers = buildMap {
                    stream.userAgent?.let { put("User-Agent", it) }
                    stream.referer?.let { put("Referer", it) }
                },
                isHeartbeatUrl = true,
                isInternalStream = isLikelyInternalStream(stream.streamUrl)
            )
        } else {
            _uiState.update { it.copy(playerType = "normal") }
            // The pre-roll is prepared before the stream is handed over, and only on this backend.
            preparePreRoll(isLiveTv = isLiveTvStream)
            playerManager.playContent(stream, isLiveTv = isLiveTvStream)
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
                contentStream = null,
                episodeStream = episodeStream,
                isLoading = false,
                subtitleTracks = episodeStream.subtitleTracks,
                isEpisode = true,
                currentSeasonNumber = episodeStream.seasonNumber,
                currentEpisodeNumber = episodeStream.episodeNumber
            )
        }
        // EpisodeById is built only for a non-blank id, so such episodes leave nothing to refresh
        // from.
        vodStreamRefreshSource = episodeStream.id.takeIf { it.isNotBlank() }?.let(::EpisodeById)

        // Check if should use MPV for episode
        val shouldUseMpv = shouldUseMpvForEpisode(episodeStream)
        // The backend choice is written to state before presence starts and before the player
        // starts.
        _uiState.update { it.copy(playerType = if (shouldUseMpv) "mpv" else "normal") }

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
            playerManager.playEpisode(episodeStream)
        }
        startPositionUpdates()
        // Episodes are never flagged as live, so progress is always restored on this path.
        restorePlaybackProgress()
    }


    /*
     * Drives playback of a stream on ExoPlayer, mpv or a cast device, and keeps the backend informed
     * while it plays. startPositionUpdates runs two loops: a fast one that refreshes the position,
     * feeds it to presence and checks mid-roll and post-roll, and a slow one that saves progress
     * through syncWatchProgressToBackend. That sync uses the playback session heartbeat while
     * playbackSessionId is set, and falls back to watch-history sync otherwise. When the backend
     * refuses playback, the error is mapped to a notice state and passed to handleBlock, and
     * stopPlaybackForBlock cancels every job and ends the session. The job handles, playbackSessionId
     * and presenceTarget are shared by all these paths.
     */
    /**
     * Starts presence reporting for the given content and episode ids. A content key that is
     * not a number stops presence instead.
     */
    private fun startPresence(contentKey: String?, episodeKey: String?) {
        // "42" gives 42, while a blank or non-numeric key gives null and stops presence.
        val contentLong = contentKey?.takeIf { it.isNotBlank() }?.toLongOrNull()
        if (contentLong == null) {
            stopPresence()
            return
        }
        // A non-numeric episode key still starts presence, with a null episode id.
        val episodeLong = episodeKey?.takeIf { it.isNotBlank() }?.toLongOrNull()
        presenceTarget = contentLong to episodeLong
        presencePauseJob?.cancel()
        activePresence().start(contentLong, episodeLong)
    }

    /** Returns true when the error is a playback refusal, which is then handled as a block. */
    private fun stopOnRefusal(error: Throwable?): Boolean {
        // No error or a null mapping means the error is not a refusal, so false tells the caller
        // to handle it the normal way.
        val state = error?.let { PlaybackNoticeMapper.toPlaybackState(it) } ?: return false
        handleBlock(state)
        return true
    }

    /**
     * Stops all playback work while keeping the blocked state, and ends the playback session
     * on the backend if one was open.
     */
    private fun stopPlaybackForBlock() {
        playbackBlocked = true
        loadStreamJob?.cancel()
        castStartJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()

        val sessionId: String?
        sessionId = playbackSessionId.also { playbackSessionId = null }
        stopPresence()
        if (_uiState.value.isCasting) {
            castController.stopCasting()
        }
        // Both engines are stopped, because either one may be the active player.
        playerManager.pause()
        playerManager.reset()
        mpvPlayerManager.stop()
        if (sessionId != null) {
            // Runs on the application scope so the session is closed even if the view model goes away.
            applicationScope.launch {
                contentRepository.endPlaybackSession(sessionId)
            }
        }
    }

    fun stopPresence() {
        presencePauseJob?.cancel()
        presenceTarget = null
        phonePresence.stop()
        castPresence.stop()
    }

    /**
     * Cancelling the previous jobs first keeps two loops from running after a repeated call.
     */
    private fun startPositionUpdates() {
        nextMidRollPositionMs = 0L
        midRollInFlight = false
        postRollHandled = false
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            while (isActive) {
                // The MPV player reports its position itself.
                if (_uiState.value.playerType != "mpv") {
                    playerManager.updatePlaybackPosition()
                }
                updatePresencePosition()
                checkMidRoll()
                checkPostRoll()
                delay(500)
            }
        }
        // Periodic progress sync to the backend.
        progressSaveJob?.cancel()
        // The first save happens 10 s after start, not immediately.
        progressSaveJob = viewModelScope.launch {
            while (isActive) {
                delay(10_000)
                savePlaybackProgress()
            }
        }
    }

    /**
     * Sends watch progress to the backend. With a playback session the session heartbeat is
     * used; without one, or when the heartbeat fails, the legacy watch-history sync is used.
     */
    private suspend fun syncWatchProgressToBackend(
        state: PlayerUiState,
        currentPosition: Long,
        duration: Long,
        forceHeartbeat: Boolean,
    ) {
        // Nothing is sent while the duration is unknown or within the first 5 s; a position of
        // 4,000 ms returns here.
        if (duration <= 0 || currentPosition <= 5000) return
        // Episodes report the series id and movies report contentId; a non-numeric id ends the
        // sync without sending anything.
        val videoId = if (state.isEpisode) {
            state.episodeStream?.seriesId?.toLongOrNull() ?: return
        } else {
            contentId.toLongOrNull() ?: return
        }
        // The episode id goes through Long only for episodes, so "007" is sent as "7".
        val episodeId = state.episodeStream?.id.takeIf { state.isEpisode }?.toLongOrNull()?.toString()
        // 30,000 of 120,000 ms gives 0.25; a position past the duration is clamped to 1.
        val fraction = (currentPosition.toFloat() / duration).coerceIn(0f, 1f)
        val watchEntryType = when {
            state.isEpisode -> "series"
            state.isLiveTV -> "live_tv"
            state.contentStream?.let { isLiveTvStream(it) } == true -> "live_tv"
            else -> "movie"
        }

        val sessionId = playbackSessionId
        if (sessionId != null) {
            val currentTimestampForHeartbeat = SystemClock.elapsedRealtime()

            // A throttled call returns without the legacy sync either; with a 30,000 ms interval
            // and a beat 20,000 ms ago, nothing is sent.
            if (!forceHeartbeat) {
                val lastBeat = lastPlaybackHeartbeatAtMs
                if (lastBeat > 0 && currentTimestampForHeartbeat - lastBeat < heartbeatIntervalMs) {
                    return
                }
            }

            // Seconds are truncated: 90,999 ms is sent as 90.
            when (val result = contentRepository.playbackHeartbeat(
                sessionId = sessionId,
                position = currentPosition / 1000,
                duration = duration / 1000,
            )) {
                is Result.Success -> {
                    // The time is recorded only on success, so after a failure the next save tries
                    // the heartbeat again.
                    lastPlaybackHeartbeatAtMs = currentTimestampForHeartbeat
                    return
                }
                is Result.Error -> {
                    // A refused session is dropped and playback is blocked instead of falling back.
                    val block = PlaybackNoticeMapper.toPlaybackState(result.exception)
                    // Only these two states count as a block; any other error is logged and falls
                    // through to the legacy sync.
                    if (block is Notice || block is ConnectionLimit) {
                        // The comparison keeps a session that replaced this one in the meantime.
                        if (sessionId == playbackSessionId) {
                            playbackSessionId = null
                        }
                        // The block is shown only while the view model is alive and the position
                        // loop still runs.
                        if (!cleared && positionUpdateJob?.isActive == true) {
                            withContext(Dispatchers.Main) { handleBlock(block) }
                        }
                        return
                    }
                    Timber.w(
                        result.exception,
                        "Playback heartbeat failed, falling back to legacy sync"
                    )
                }
                is Result.Loading -> Unit
            }
        }

        // Reached when there is no session, after a heartbeat error that is not a refusal, or
        // after a Loading result.
        when (val result = userRepository.updateWatchHistory(
            videoId.toString(),
            fraction,
            duration,
            watchEntryType,
            episodeId,
        )) {
            is Result.Success -> Unit
            is Result.Error -> {
                // Failures are only logged; the next 10 s save tries again.
                Timber.w(result.exception, "Failed to sync watch progress to backend")
            }
            is Result.Loading -> Unit
        }
    }

    /** Builds a stream from the backend's playback session info. */
    private fun PlaybackSessionInfo.toContentStream(): ContentStream = ContentStream(
        this.contentId,
        "",
        title,
        null,
        imageUrl,
        streamUrl,
        null,
        null,
        null,
        if (kind == "live_tv") "live" else null,
        "",
        drmKeys,
        drmKeysExo,
        drmType,
        licenseServerUrl,
        drmHeaders,
        origin,
        userAgent,
        referer,
        customHeaders,
        proxyUrl,
        dohUrl,
        subtitleTracks = subtitleTracks,
        requiresAuth = requiresAuth,
        isInternalStream = isInternalStream,
        isEmbed = isEmbed,
        maxVideoHeight = maxVideoHeight,
    )

    /** Passes the current position in seconds to the active presence reporter. */
    private fun updatePresencePosition() {
        val state = _uiState.value
        // Live TV and inactive presence are skipped.
        if (state.isLiveTV || presenceTarget == null) return
        val position = if (state.isCasting) {
            castController.castStateHolder.value.positionMs
        } else {
            localPlaybackPosition()
        }
        val presence = activePresence()
        synchronized(presence) {
            // Stored in whole seconds, so 65,400 ms becomes 65.
            presence.positionSeconds = position / 1000
        }
    }

    /** Shows the text of the subtitle cue that covers the given position, if any. */
    private fun updateSubtitleForPosition(posMs: Long) {
        if (!subtitleCuesLoaded || parsedSubtitleCues.isEmpty()) return
        val cues = parsedSubtitleCues
        val cue = if (cues.isEmpty()) {
            null
        } else {
            // Both bounds are inclusive, so a cue from 1,000 to 2,000 ms matches at 2,000; when
            // cues overlap, the first one in the list wins.
            cues.firstOrNull { posMs >= it.startMs && posMs <= it.endMs }
        }
        val text = cue?.text
        // The state is updated only on a change; a null cue clears the text between cues.
        if (text != _uiState.value.currentSubtitleText) {
            _uiState.update { it.copy(currentSubtitleText = text) }
        }
    }

    /*
     * Backs the player screen by holding a PlayerUiState flow and routing track queries and subtitle
     * control to one of two engines, a Media3 ExoPlayerManager or an MpvPlayerManager, chosen by
     * isMpvMode. Track getters read the live engine on every call and build AudioTrack, SubtitleOption
     * and VideoTrack lists, so results follow whatever media is currently loaded. Selector visibility,
     * control visibility, errors and cast messages live in the UI state and change only through copy
     * updates. Position, buffering and cast state are passed straight through from the managers and
     * the cast controller.
     */

    fun clearCastMessage() {
        _uiState.update { it.copy(castMessage = null) }
    }

    fun clearError() {
        // Clears the error on the manager as well as in the UI state, so the two stay in step.
        playerManager.clearError()
        _uiState.update { it.copy(error = null) }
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
        // initialized; a failure is wrapped by toException and passed to onError instead of being
        // thrown.
        if (isMpvMode()) {
            if (mpvPlayerManager.isInitialized) {
                runCatching { MPVLib.setPropertyString("sid", "no") }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(error)) }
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
        if (isMpvMode()) {
            resetSubtitleOverlay()
            refreshMpvTrackState()
        }
    }

    /**
     * Without an ExoPlayer instance the list is empty.
     */
    fun getAudioTracks(): List<AudioTrack> {
        if (isMpvMode()) {
            return mpvPlayerManager.getAudioTracks()
        }
        val player = playerManager.exoPlayer ?: return emptyList()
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
        if (isMpvMode()) {
            return mpvPlayerManager.getSubtitleTracks()
        }
        val player = playerManager.exoPlayer ?: return emptyList()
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
        val tracks: List<VideoTrack> = if (isMpvMode()) {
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
                val entries = MpvPlayerManager.getTracks("video")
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
                        val trackWidth = MpvPlayerManager.getIntProperty("track-list/${entry.index}/demux-w") ?: width
                        val trackHeight = MpvPlayerManager.getIntProperty("track-list/${entry.index}/demux-h") ?: height
                        val trackBitrate = MpvPlayerManager.getIntProperty("track-list/${entry.index}/demux-bitrate") ?: bitrate
                        val codec = MpvPlayerManager.getStringProperty("track-list/${entry.index}/codec") ?: ""
                        // A track of height 1080 is labelled "1080p"; one without a height uses
                        // its title, or "Track 3" for id 3.
                        val label = if (trackHeight > 0) {
                            "${trackHeight}p"
                        } else {
                            MpvPlayerManager.getStringProperty("track-list/${entry.index}/title")
                                ?: "Track ${entry.id}"
                        }
                        val isSelected = (currentVid != null && currentVid == entry.id) ||
                            (currentVid == null && index == 0)
                        VideoTrack(0, 0, entry.id, trackWidth, trackHeight, trackBitrate, frameRate, codec, label, isSelected)
                    }.sortedWith(compareByDescending<VideoTrack> { it.height }.thenByDescending { it.bitrate })
                }
            }
        } else {
            val player = playerManager.exoPlayer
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
        if (!_uiState.value.areControlsLocked) {
            _uiState.update { it.copy(areControlsVisible = false) }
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
        if (isMpvMode()) return false
        val overrides = playerManager.trackSelector?.parameters?.overrides ?: return true
        val groups = playerManager.exoPlayer?.currentTracks?.groups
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
        val episodeId = state.episodeStream?.id?.toLongOrNull()?.takeIf { isEpisode }
        return IssueReportTarget(category, tmdbId, episodeId)
    }

    /*
     * Controls playback through either an ExoPlayer manager or an mpv manager, and also reads or
     * drives a cast session. The mode follows isMpvMode and the playerType in the shared _uiState
     * flow. Backgrounding the app cancels the running jobs and stops both players, then sets a flag
     * that makes foregrounding call loadStream again. onCleared and releasePlayer first snapshot the
     * position, duration and session id, then tear the players down. They save that snapshot on
     * applicationScope so the save can run after this ViewModel is gone. Every local seek ends with
     * scheduleForcedHeartbeat.
     */
    fun onAppBackgrounded() {
        if (shouldRestorePlaybackAfterBackground) return

        // Casting or blocked playback is left untouched, and the flag stays false, so the next
        // foreground does not reload.
        if (_uiState.value.isCasting || playbackBlocked) return

        shouldRestorePlaybackAfterBackground = true
        loadStreamJob?.cancel()
        castStartJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()
        stopPresence()

        val currentState = _uiState.value
        val castState = castController.castStateHolder.value
        // The position source is picked in order: a connected cast session, then the mpv position
        // held in UI state, then ExoPlayer.
        val currentPosition = when {
            currentState.isCasting && castState.isConnected -> castState.positionMs
            currentState.playerType == "mpv" -> currentState.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        // The saved values come from the snapshot taken above, so the player resets below cannot
        // change what gets saved.
        viewModelScope.launch {
            saveProgressOnBackground(currentPosition, currentState.duration)
        }

        // The players are reset only after the position was read, because reading afterwards would
        // return the position of a reset player.
        playerManager.pause()
        playerManager.reset()
        mpvPlayerManager.stop()
        _uiState.update { it.copy(isPlaying = false) }
    }

    /**
     * Clearing the flag before loadStream makes a repeated foreground call a no-op until the next
     * background teardown.
     */
    fun onAppForegrounded() {
        if (!shouldRestorePlaybackAfterBackground) return

        shouldRestorePlaybackAfterBackground = false
        loadStream()
    }

    fun nextEpisodeAvailable(): Boolean = _uiState.value.nextEpisode != null

    override fun onCleared() {
        cleared = true
        // A reconnect still in progress is marked finished, and its activity time is stamped from
        // the monotonic elapsedRealtime clock.
        if (secureAccessCoordinator.reconnecting) {
            secureAccessCoordinator.reconnecting = false
            secureAccessCoordinator.lastActivityTime = SystemClock.elapsedRealtime()
        }

        castStartJob?.cancel()
        // The identity check detaches the cast host only if it is still this ViewModel's listener,
        // so a host registered by someone else stays in place.
        if (castController.playerViewModel === castSessionListener) {
            castController.playerViewModel = null
        }
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()
        stopPresence()

        // Capture position and session id before releasing the player.
        val uiState = _uiState.value
        val castState = castController.castStateHolder.value
        val currentPosition = when {
            uiState.isCasting && castState.isConnected -> castState.positionMs
            uiState.playerType == "mpv" -> uiState.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        val duration = uiState.duration
        val sessionId = playbackSessionId
        playbackSessionId = null

        // viewModelScope is cancelled when the ViewModel is cleared, so the save runs on
        // applicationScope to reach completion.
        applicationScope.launch {
            saveFinalProgress(currentPosition, duration, sessionId)
        }

        // Each release is wrapped on its own, so an ExoPlayer failure still lets mpv stop and the
        // callbacks and references below be cleared.
        try {
            playerManager.reset()
        } catch (e: Exception) {
            Timber.e(e, "Error releasing ExoPlayer")
        }

        try {
            mpvPlayerManager.stop()
        } catch (e: Exception) {
            Timber.e(e, "Error releasing MpvPlayer")
        }

        clearMpvCallbacks()
        playerManager.playerScreenState = null
        playerManager.playbackRequest = null
        // The stream source is cleared only if it is still this ViewModel's handler, compared by
        // identity.
        if (playerManager.streamSource === streamTokenRefusedHandler) {
            playerManager.streamSource = null
        }
        super.onCleared()
    }

    /**
     * Follows the same snapshot-then-release order as onCleared but leaves the cast job and cast
     * host alone, and ends by requesting the player-exit ad slot.
     */
    fun releasePlayer() {
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        forcedHeartbeatJob?.cancel()
        stopPresence()

        // Capture position and session id before releasing the player.
        val uiState = _uiState.value
        val castState = castController.castStateHolder.value
        val currentPosition = when {
            uiState.isCasting && castState.isConnected -> castState.positionMs
            uiState.playerType == "mpv" -> uiState.currentPosition
            else -> playerManager.getCurrentPosition()
        }
        val duration = uiState.duration
        val sessionId = playbackSessionId
        playbackSessionId = null

        applicationScope.launch {
            ReleasePlayerAction(this@PlayerViewModel, currentPosition, duration, sessionId).run()
        }

        playerManager.reset()
        mpvPlayerManager.stop()

        val isLiveTV = _uiState.value.isLiveTV
        applicationScope.launch {
            // Live TV sends content type "live"; any other stream sends a null type.
            val ctx = AdRequestContext(isLiveContent = isLiveTV, contentType = if (isLiveTV) "live" else null)
            adsRequestBus.request(AdSlot.PLAYER_EXIT, ctx)
        }
    }

    fun play() {
        if (playbackBlocked) return
        if (isMpvMode()) {
            // In mpv mode, play only reloads when the stream is not seekable; otherwise it leaves
            // mpv as it is.
            if (!mpvPlayerManager.seekable) {
                mpvPlayerManager.reload()
            }
        } else {
            playerManager.play()
        }
    }

    fun pause() {
        if (isMpvMode()) {
            // Only pause while mpv is playing.
            if (_uiState.value.isPlaying) {
                // mpv exposes only a toggle, so it is called only while isPlaying; calling it
                // while paused would resume playback instead.
                mpvPlayerManager.togglePause()
            }
        } else {
            playerManager.pause()
        }
    }

    fun playAgain() {
        _uiState.update {
            // Resetting to the normal player before the reload.
            it.copy(
                playerType = "normal"
            )
        }
        shouldRestorePlaybackAfterBackground = false
        loadStream()
    }

    fun retry() {
        shouldRestorePlaybackAfterBackground = false
        // The ExoPlayer error is cleared before loadStream so the reload does not start in the
        // error state.
        playerManager.clearError()
        _uiState.update { it.copy(playerType = "normal") }
        loadStream()
    }

    fun seekForward(durationMs: Long = 10_000L) {
        if (isMpvMode()) {
            val newPos = _uiState.value.currentPosition + durationMs
            val dur = _uiState.value.duration
            // The clamp applies only when the duration is known. For example, position 590000 plus
            // 30000 with duration 600000 seeks to 600000, while with duration 0 it seeks to
            // 620000.
            mpvPlayerManager.seekTo(if (dur > 0) newPos.coerceAtMost(dur) else newPos)
        } else {
            playerManager.exoPlayer?.let { player ->
                val duration = player.duration
                val newPos = player.currentPosition + durationMs
                val coerced = if (duration != C.TIME_UNSET && duration > 0) newPos.coerceAtMost(duration) else newPos
                player.seekTo(coerced)
                // positionFlow is set to the target right away, so observers see the new position
                // without waiting for the player to report it.
                playerManager.positionFlow.value = coerced
            }
        }
        // Every local seek path ends here, in both mpv and ExoPlayer modes.
        scheduleForcedHeartbeat()
    }

    fun seekBackward(durationMs: Long = 10_000L) {
        if (isMpvMode()) {
            val newPos = _uiState.value.currentPosition - durationMs
            // Only the lower bound needs clamping: position 5000 minus 10000 seeks to 0.
            mpvPlayerManager.seekTo(newPos.coerceAtLeast(0L))
        } else {
            playerManager.exoPlayer?.let { player ->
                val newPos = (player.currentPosition - durationMs).coerceAtLeast(0L)
                player.seekTo(newPos)
                playerManager.positionFlow.value = newPos
            }
        }
        scheduleForcedHeartbeat()
    }

    fun savePosition() {
        // The position is always read from the ExoPlayer manager, whichever player mode is active.
        savedPosition = playerManager.getCurrentPosition()
    }

    fun restorePosition() {
        if (savedPosition > 0) {
            playerManager.seekTo(savedPosition)
        }
    }

    fun seekTo(positionMs: Long) {
        if (isMpvMode()) {
            mpvPlayerManager.seekTo(positionMs)
        } else {
            playerManager.exoPlayer?.seekTo(positionMs)
            playerManager.positionFlow.value = positionMs
        }
        scheduleForcedHeartbeat()
    }

    fun seekCastTo(positionMs: Long) {
        runCatching {
            // With no cast session this is a no-op, and runCatching swallows any failure from the
            // seek.
            castController.castSession?.seek(MediaSeekOptions.Builder().setPosition(positionMs).build())
        }
    }

    fun playNextEpisode() {
        val next = _uiState.value.nextEpisode ?: return
        // Casting returns before the local position is read and before the next episode is
        // consumed.
        if (_uiState.value.isCasting) return

        val uiState = _uiState.value
        val currentPosition = if (uiState.playerType == "mpv") {
            uiState.currentPosition
        } else {
            playerManager.getCurrentPosition()
        }

        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()

        // Nulling nextEpisode makes repeated taps return at the first check while the switch is in
        // progress.
        _uiState.update { it.copy(nextEpisode = null) }

        viewModelScope.launch {
            PlayNextEpisodeAction(this@PlayerViewModel, currentPosition, uiState.duration, next).run()
        }
    }

    fun selectAudioTrack(track: AudioTrack) {
        if (isMpvMode()) {
            // The mpv property is written only while the manager is observing. A failure is passed
            // to onError as a message rather than thrown.
            if (mpvPlayerManager.observing) {
                // Report a failed mpv property change to the error callback.
                runCatching { MPVLib.setPropertyInt("aid", track.trackIndex) }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(error)) }
            }
        } else {
            val selector = playerManager.trackSelector ?: return
            val player = playerManager.exoPlayer ?: return
            val tracks = player.currentTracks
            val groups = tracks.groups
            // Out-of-range indexes or a non-audio group end the call silently. For example, with 3
            // groups a groupIndex of 3 returns here.
            if (track.groupIndex < 0 || track.groupIndex >= groups.size) return
            val group = groups[track.groupIndex]
            if (group.type != C.TRACK_TYPE_AUDIO) return
            if (track.trackIndex < 0 || track.trackIndex >= group.length) return
            // setOverrideForType replaces any existing audio override, so only one chosen audio
            // track applies at a time.
            val override = TrackSelectionOverride(group.mediaTrackGroup, track.trackIndex)
            selector.setParameters(
                selector.buildUponParameters()
                    .setOverrideForType(override)
                    .build()
            )
            Timber.d("Audio track selected: ${track.displayName}, group=${track.groupIndex}, index=${track.trackIndex}, lang=${track.language}")
        }
        // The ExoPlayer branch can return early, but this line runs only in mpv mode, so those
        // returns never skip it.
        if (isMpvMode()) refreshMpvTrackState()
    }

    fun resetAudioTrack() {
        if (isMpvMode()) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyString("aid", "auto") }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(error)) }
            }
        } else {
            val selector = playerManager.trackSelector ?: return
            selector.setParameters(
                selector.buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .setPreferredAudioLanguage(playerManager.resolvePreferredAudioLanguage())
                    .build()
            )
            Timber.d("resetAudioTrack")
        }
        if (isMpvMode()) refreshMpvTrackState()
    }

    fun resetVideoTrack() {
        // This is true only for live TV and false for anything else.
        qualityChangeAwaitingResult = _uiState.value.isLiveTV
        if (isMpvMode()) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyString("vid", "auto") }
                    .exceptionOrNull()
                    ?.let { error -> mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(error)) }
            }
        } else {
            // The applied and pending video-override state is cleared before the selector is
            // rebuilt.
            playerManager.videoOverrideApplied = false
            playerManager.pendingVideoTrack = null
            val selector = playerManager.trackSelector
            val player = playerManager.exoPlayer
            if (selector != null && player != null) {
                val params = selector.buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .setMaxVideoBitrate(ExoPlayerManager.qualityToBitrate(playerManager.userPreferences.videoQuality))
                    .build()
                selector.setParameters(params)
                Timber.d("resetVideoTrack")
                ExoPlayerManager.recoverPlayer(player)
            } else {
                // Without a selector or player, no parameters are applied here; the reset is
                // recorded only through this flag.
                playerManager.trackOverridePending = true
            }
        }
        if (isMpvMode()) refreshMpvTrackState()
    }


    /*
     * Routes player commands from the screen to one of two engines, depending on isMpvMode: mpv
     * through MPVLib property writes, or ExoPlayer through its manager and track selector. Screen
     * state lives in _uiState and is changed only through copies of PlayerUiState. Track, volume and
     * play/pause calls branch on the engine mode, while the overlay toggles only flip flags in that
     * state. The connection-limit and PIN prompts store an in-flight flag in the state before
     * launching work in viewModelScope, so a repeated tap returns early. Sign-out runs in the injected
     * applicationScope, so clearing this view model does not cancel it.
     */

    /**
     * In mpv mode the "sid" property is written only while the manager is observing, and any
     * failure is passed to onError. On the ExoPlayer path every index is bounds-checked and the
     * group must be a text group, otherwise nothing happens; for example, groupIndex 3 with only
     * two groups is ignored.
     */
    fun selectSubtitleTrack(option: SubtitleOption) {
        if (isMpvMode()) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyInt("sid", option.trackIndex) }
                    .onFailure { mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(it)) }
            }
        } else {
            val trackSelector = playerManager.trackSelector
            if (trackSelector != null) {
                val player = playerManager.exoPlayer
                if (player != null) {
                    val groups = player.currentTracks.groups
                    if (option.groupIndex in 0 until groups.size) {
                        val group = groups[option.groupIndex]
                        if (group.type == C.TRACK_TYPE_TEXT) {
                            if (option.trackIndex in 0 until group.length) {
                                // The override replaces any earlier text override for that group
                                // type. Re-enabling the text type makes the chosen track render
                                // even if subtitles were switched off before.
                                trackSelector.setParameters(
                                    trackSelector.buildUponParameters()
                                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, option.trackIndex))
                                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                                )
                                Timber.d("Selected subtitle track: ${option.label} (${option.language})")
                            }
                        }
                    }
                }
            }
        }
        // This second mpv pass runs after the sid write. The subtitle track is found by matching
        // mpv's track id against trackIndex, but its list position is what builds the property
        // path. For example, sub id 2 at position 5 reads track-list/5/external-filename, and when
        // no filename comes back nothing is fetched.
        if (isMpvMode()) {
            resetSubtitleOverlay()
            val targetTrackIndex = option.trackIndex
            if (mpvPlayerManager.observing) {
                val mpvSubTrack = MpvPlayerManager.getTracks("sub").firstOrNull { it.id == targetTrackIndex }
                if (mpvSubTrack != null) {
                    // External subtitle files are rendered by the app's own overlay
                    val externalFilename = MpvPlayerManager.getStringProperty("track-list/${mpvSubTrack.index}/external-filename")
                    if (externalFilename != null) {
                        fetchAndParseSubtitles(externalFilename)
                    }
                }
            }
            // Runs on every mpv selection, even when the manager is not observing.
            refreshMpvTrackState()
        }
    }

    fun selectVideoTrack(track: VideoTrack) {
        // Becomes true only when the current screen is live TV and is recorded before the engine
        // switches tracks.
        qualityChangeAwaitingResult = _uiState.value.isLiveTV
        if (isMpvMode()) {
            if (mpvPlayerManager.observing) {
                runCatching { MPVLib.setPropertyInt("vid", track.trackIndex) }
                    .onFailure { mpvPlayerManager.onError?.invoke(MpvPlayerManager.toException(it)) }
            }
        } else {
            playerManager.selectVideoTrack(track)
        }
        if (isMpvMode()) {
            refreshMpvTrackState()
        }
    }

    /**
     * Callers pass a 0..1 level, and mpv's volume property uses a 0..100 scale, so 0.5 becomes
     * 50.0. Exceptions from the property write are swallowed. In mpv mode the state keeps the
     * value exactly as passed, while the ExoPlayer path stores the clamped value.
     */
    fun setVolume(volume: Float) {
        if (isMpvMode()) {
            if (MpvPlayerManager.supportsMpv() && mpvPlayerManager.observing) {
                try {
                    MPVLib.setPropertyDouble("volume", volume.coerceIn(0f, 1f) * 100.0)
                } catch (_: Exception) {}
            }
            _uiState.update { it.copy(volume = volume) }
        } else {
            playerManager.exoPlayer?.volume = volume.coerceIn(0f, 1f)
            val playbackStateFlow = playerManager.playbackStateFlow
            playbackStateFlow.value = playbackStateFlow.value.copy(volume = volume.coerceIn(0f, 1f))
        }
    }

    fun showAudioSelector() {
        _uiState.update {
            it.copy(
                showAudioSelector = true,
            )
        }
    }

    fun showControls() {
        // While the controls are locked, requests to show them are ignored.
        if (_uiState.value.areControlsLocked == false) {
            _uiState.update {
                it.copy(
                    areControlsVisible = true,
                )
            }
        }
    }

    fun showQualitySelector() {
        _uiState.update {
            it.copy(
                showQualitySelector = true,
            )
        }
    }

    fun showSubtitleSelector() {
        _uiState.update {
            it.copy(
                showSubtitleSelector = true,
            )
        }
    }

    fun signInAgain() {
        // Both prompts are cleared first, so neither stays on screen while the logout runs.
        _uiState.update { it.copy(connectionLimit = null, playbackNotice = null) }
        applicationScope.launch { tokenManager.clearTokensWithForceLogout(ForceLogoutReason.AUTH_INVALID) }
    }

    fun stopCasting() {
        castController.stopCasting()
    }

    fun stopConnectionAndWatchHere(connectionId: Long) {
        // Does nothing when there is no connection-limit prompt or a stop is already in flight, so
        // repeated taps send one request.
        val currentLimit = _uiState.value.connectionLimit ?: return
        if (currentLimit.stopInFlight) return
        _uiState.update { it.copy(connectionLimit = currentLimit.copy(stopInFlight = true)) }
        viewModelScope.launch {
            when (val result = playbackConnectionsRepository.stopConnection(connectionId)) {
                is Result.Success -> {
                    // The other playback is stopped: the prompt goes and this one starts.
                    _uiState.update { it.copy(connectionLimit = null) }
                    playAgain()
                }
                is Result.Error -> {
                    // The state is read again after the request because the prompt may have been
                    // dismissed meanwhile, in which case the result is dropped. When withError
                    // returns null, no error is shown and playback is retried.
                    val limit = _uiState.value.connectionLimit ?: return@launch
                    val withError = limit.withError(result.exception)
                    if (withError == null) playAgain()
                    else _uiState.update { it.copy(connectionLimit = withError) }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun submitPlaybackPin(pin: String) {
        val prompt = _uiState.value.pinPrompt ?: return
        if (prompt.verifying) return
        // Only exactly four digits are accepted. Input such as "123" or "12a4" shows the wrong-PIN
        // text without any request.
        val isExact = pin.length == 4 && pin.all { it.isDigit() }
        if (!isExact) {
            _uiState.update {
                it.copy(
                    pinPrompt = prompt.copy(
                        errorRes = R.string.playback_pin_wrong,
                    ),
                )
            }
            return
        }
        // verifying is set before the coroutine starts, so a second submit returns at the check
        // above.
        _uiState.update { it.copy(pinPrompt = prompt.copy(verifying = true, errorRes = null)) }
        viewModelScope.launch { SubmitPlaybackPinAction(prompt, this@PlayerViewModel, pin).run() }
    }

    fun toggleCastPlayPause() {
        // A null cast session does nothing, and any throwable from the toggle is swallowed.
        try {
            castController.castSession?.togglePlayback()
        } catch (_: Throwable) {}
    }

    fun toggleControls() {
        // Ignored while locked. The lock toggle below has no such check, so a locked screen can
        // always be unlocked.
        if (_uiState.value.areControlsLocked == false) {
            _uiState.update {
                it.copy(
                    areControlsVisible = it.areControlsVisible == false,
                )
            }
        }
    }

    fun toggleControlsLock() {
        _uiState.update {
            it.copy(
                areControlsLocked = it.areControlsLocked == false,
            )
        }
    }

    fun togglePlayPause() {
        // When playback is blocked, neither engine receives the toggle.
        if (!playbackBlocked) {
            if (isMpvMode()) {
                mpvPlayerManager.togglePause()
            } else {
                playerManager.togglePlayPause()
            }
        }
    }
}
