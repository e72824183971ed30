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
import app.domain.repository.StremioApi
import app.domain.repository.UserRepository
import session.PlaybackReporter
import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase

/**
 * Hilt builds this ViewModel with constructor injection; savedStateHandle is not kept as a field
 * and is only read while the navigation properties below are initialised.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentRepository: StremioApi,
    private val userRepository: UserRepository,
    private val playerManager: ExoPlayerManager,
    private val mpvPlayerManager: MpvPlayerManager,
    private val savePlaybackProgressUseCase: SavePlaybackProgressUseCase,
    private val getPlaybackProgressUseCase: GetPlaybackProgressUseCase,
    private val getCatchupPlaybackUseCase: GetCatchupPlaybackUseCase,
    private val tokenManager: TokenManager,
    private val authRepository: AuthRepository,
    private val backendHandler: BackendHandler,
    @Named("RefreshTokenClient") private val subtitleHttpClient: okhttp3.OkHttpClient,
    private val applicationScope: CoroutineScope,
    private val adsController: AdsController,
    private val adsRequestBus: AdsRequestBus,
    private val castController: CastController,
    private val getCastPlaybackUseCase: GetCastPlaybackUseCase,
    private val secureAccessCoordinator: SecureAccessCoordinator,
    private val playbackConnectionsRepository: PlaybackConnectionsRepository,
    private val profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    internal var castStartJob: Job? = null
    @Volatile
    private var cleared: Boolean = false
    private var forcedHeartbeatJob: Job? = null
    private var lastPlaybackHeartbeatAtMs: Long = 0L
    private var lastSavedPosition: Long = 0L
    private var liveExoReloads: Int = 0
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
     */
    private var nextMidRollPositionMs: Long = 0L
    internal var playbackBlocked: Boolean = false
    private var playbackSessionId: String? = null
    private var positionUpdateJob: Job? = null
    private var postRollHandled: Boolean = false
    private var preRollPlacement: AdPlacement? = null
    private var presencePauseJob: Job? = null
    private var presenceTarget: Pair<Long, Long>? = null
    private var progressSaveJob: Job? = null
    private var qualityChangeAwaitingResult: Boolean = false
    private var resumeOverrideMs: Long? = null
    private var savedPosition: Long = 0L
    private var serverResumePositionMs: Long? = null
    private var subtitleCuesLoaded: Boolean = false
    private var subtitleFetchJob: Job? = null
    private var vmapActive: Boolean = false
    private var vodStreamRefreshSource: VodStreamRefreshSource? = null

    /**
     * Missing argument gives an empty string, which init treats as invalid: it shows an error
     * instead of calling loadStream.
     */
    val contentId: String = savedStateHandle.get<String>("contentId") ?: ""
    /**
     * The argument is stored as a string; a missing or non-numeric value becomes null rather than
     * throwing.
     */
    private val streamLinkId: Long? = savedStateHandle.get<String>("streamLinkId")?.toLongOrNull()
    private val startFromBeginning: Boolean = savedStateHandle.get<Boolean>("startFromBeginning") ?: false
    private var seasonNumber: Int? = savedStateHandle.get<Int>("seasonNumber")
    private var episodeNumber: Int? = savedStateHandle.get<Int>("episodeNumber")
    /**
     * Blank strings become null, so a catch-up window exists only when non-blank values were
     * passed.
     */
    private val catchupStart: String? = savedStateHandle.get<String>("catchupStart")?.takeIf { it.isNotBlank() }
    private val catchupEnd:   String? = savedStateHandle.get<String>("catchupEnd")?.takeIf   { it.isNotBlank() }
    private val catchupTitle: String? = savedStateHandle.get<String>("catchupTitle")

    companion object {
        private const val PLAYER_TYPE_NORMAL = "normal"

        private const val MAX_LIVE_EXO_RELOADS = 2

        private const val PRESENCE_PAUSE_DELAY_MS = 3_000L

        private const val FORCED_HEARTBEAT_DELAY_MS = 1_000L

        private const val PLAYER_TYPE_MPV = "mpv"

        /** Longest time a mid-roll ad break may keep the content paused. */
        private const val MID_ROLL_MAX_WAIT_MS = 90_000L
    }

    /**
     * Single mutable source of screen state; checkMidRoll and the init collector both read it, and
     * uiState exposes it read-only.
     */
    internal val _uiState = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = _uiState.asStateFlow()

    /**
     * These come straight from the Exo player manager; for mpv playback the position is read from
     * uiState instead, as checkMidRoll does.
     */
    val playbackPosition:        StateFlow<Long>   = playerManager.position
    val bufferedPercentage: StateFlow<Int>   = playerManager.bufferingPercent
    val castState = castController.castState

    /** External subtitles waiting to be loaded. */
    private var pendingExternalSubs: List<Pair<String, String>> = emptyList()

    /** Subtitle cues fetched from a caption URL and parsed by the app itself. */
    private var parsedSubtitleCues: List<SubtitleCue> = emptyList()

    /** User playback preferences, loaded by [loadPlaybackSettings] from `init`. */
    private var playbackSettings: PlaybackSettings = PlaybackSettings()

    /** Heartbeat interval in milliseconds; 30s by default. */
    private var heartbeatIntervalMs: Long = 30_000L

    private val streamTokenRecoveryBudget = RateLimiter()

    private var shouldRestorePlaybackAfterBackground: Boolean = false

    /** Called by the Exo player manager when a stream token is refused. */
    private val streamTokenRefusedHandler: () -> Unit = { loadStream() }

    /** Presence reporters for local playback and for casting. */
    private val phonePresence = createPresence("phone")
    /**
     * activePresence picks one of these two reporters from the isCasting flag in the current UI
     * state.
     */
    private val castPresence  = createPresence("cast")

    /** Forwards Google Cast session events to this ViewModel. */
    private val castSessionListener = CastSessionListener(this)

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

        playerManager.playerScreenState = {
            viewModelScope.launch { endPreviousSession() }
        }
        playerManager.streamSource = streamTokenRefusedHandler
        playerManager.streamResolver = ::onImaAdEvent

        // Reload the stream when mpv reports a URL it failed to play.
        mpvPlayerManager.onFileLoaded = { failingUrl ->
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
                context = AdRequestContext()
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
                // Polls every 250 ms until the ads controller reports the ad played or the
                // coroutine is cancelled; the 90-second cap allows up to 360 polls before the
                // timeout gives up.
                while (!adsController.isPlayed && isActive) {
                    delay(250L)
                }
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
}
