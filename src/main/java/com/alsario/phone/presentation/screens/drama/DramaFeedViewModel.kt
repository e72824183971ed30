/*
 * Drives a paged feed of drama episodes: it loads the episode list for a content id, picks a start
 * page and plays each settled page through the shared player manager. Each episode first tries to
 * open a server session through addToLibrary, which yields a session id and heartbeat interval,
 * and otherwise falls back to resolveStream, which caches results by episode id. While an episode
 * plays, two loops poll the position and save progress locally, then sync it either as a session
 * heartbeat or as a watch-history update. Backend blocks go through handleBlock, which sets
 * playbackBlocked until playAgain clears it. Departing sessions are detached first and then closed
 * on applicationScope, so closing outlives the view model.
 */
package com.alsario.phone.presentation.screens.drama

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.core.error.ApiStatusException
import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.local.datastore.TokenManager.ForceLogoutReason
import com.alsario.phone.data.repository.PlaybackConnectionsRepository
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import app.compat.StreamMapper
import app.player.ConnectionLimit
import app.player.ConnectionLimitState
import app.player.Notice
import app.player.PlaybackBlock
import app.player.PlaybackNotice
import app.player.PlaybackNoticeMapper
import app.player.PurchaseRequired
import app.player.RateLimiter
import app.player.RefusedResult
import app.domain.repository.PlaybackRepository
import app.domain.repository.ContentRepository
import app.domain.repository.UserRepository
import session.PlaybackReporter
import timber.log.Timber
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Mutable fields are shared between viewModelScope work and applicationScope saves; those saves
 * also write lastSavedPosition, lastPlaybackHeartbeatAtMs and playbackSessionId.
 */
@HiltViewModel
class DramaFeedViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
    private val playerManager: ExoPlayerManager,
    private val savePlaybackProgressUseCase: SavePlaybackProgressUseCase,
    private val getPlaybackProgressUseCase: GetPlaybackProgressUseCase,
    private val playbackRepository: PlaybackRepository,
    private val applicationScope: CoroutineScope,
    private val tokenManager: TokenManager,
    private val backendHandler: BackendHandler,
    private val playbackConnectionsRepository: PlaybackConnectionsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * A missing argument becomes an empty string instead of null; this value is sent to
     * fetchCatalog and fetchTorrents and starts every progress key.
     */
    private val contentId: String = savedStateHandle.get<String>("contentId").orEmpty()

    /**
     * The id arrives as a String; a missing or non-numeric value gives null, and resolveStartIndex
     * then falls back to saved progress.
     */
    private val requestedEpisodeId: Long? =
        savedStateHandle.get<String>("episodeId")?.toLongOrNull()

    /**
     * Every change goes through update, which rewrites only the fields named in copy, so the
     * concurrent coroutines below keep each other's fields.
     */
    private val _uiState = MutableStateFlow(DramaFeedUiState())

    val uiState: StateFlow<DramaFeedUiState> = _uiState.asStateFlow()

    /** Pass-throughs of the player's position, buffering and duration flows. */
    val playbackPosition: StateFlow<Long> = playerManager.position

    val bufferedPercentage: StateFlow<Int> = playerManager.bufferingPercent

    val duration: StateFlow<Long> = playerManager.duration

    /**
     * Keyed by episode id and filled only by resolveStream, so streams built from a session are
     * never cached; token recovery removes the current entry so that the retry fetches again.
     */
    private val streamCache = mutableMapOf<Long, EpisodeStream>()

    /**
     * Starts at 1 and is replaced by each resolved stream's season. Callers copy it before
     * launching async saves so that a later episode's season can't leak into an earlier save.
     */
    private var currentSeasonNumber = 1
    private var playJob: Job? = null
    private var positionUpdateJob: Job? = null
    private var progressSaveJob: Job? = null
    private var presencePauseJob: Job? = null
    /**
     * Saves are skipped until the position moves 5 s away from this value; restoreProgress resets
     * it to 0 so a new episode saves on its first eligible tick.
     */
    private var lastSavedPosition = 0L
    private var wasPlayingBeforeBackground = false
    /**
     * Non-null only while the current episode's server session is open; detachSession takes and
     * clears it, so each id is closed at most once.
     */
    private var playbackSessionId: String? = null
    /**
     * Once set, it stays set for the life of this view model: openEpisodeStream skips the session
     * attempt and preloadStreamAt starts preloading.
     */
    private var sessionsUnsupported = false
    /**
     * Replaced by the server's interval on each successful session open, or reset to the 30 s
     * default when that interval is not positive.
     */
    private var heartbeatIntervalMs = DEFAULT_HEARTBEAT_INTERVAL_MS
    private var lastPlaybackHeartbeatAtMs = 0L
    /**
     * Set by handleBlock for every block except RefusedResult and cleared only by playAgain; it
     * gates foreground resume, toggling, token recovery and playing a newly settled page.
     */
    private var playbackBlocked = false
    /**
     * A one-shot position set by token recovery; restoreProgress uses it ahead of saved progress
     * and then clears it.
     */
    private var resumeOverrideMs: Long? = null
    /**
     * Each token recovery must acquire from this limiter; when acquisition fails,
     * restartAfterStreamTokenRefusal returns false.
     */
    private val streamTokenRecoveryBudget = RateLimiter()
    /**
     * Kept in a field so onCleared can compare by identity and clear streamSource only when it
     * still holds this handler.
     */
    private val streamTokenRefusedHandler: () -> Boolean = ::restartAfterStreamTokenRefusal

    // Live session presence for the phone client: endpoint, access token and the events it reports back.
    internal val presence = PlaybackReporter(
        { "${backendHandler.baseUrl.trimEnd('/')}/playback/presence" },
        { tokenManager.getAccessToken() },
        "phone",
        { info -> viewModelScope.launch { handleRevokedBlock(info) } },
        { info -> viewModelScope.launch { handleConnectionLimitBlock(info) } },
        { info -> viewModelScope.launch { handleSuspensionBlock(info) } },
    )

    /**
     * loadDrama only launches a coroutine, so the handler and the presence collector are installed
     * before the catalog arrives.
     */
    init {
        loadDrama()
        playerManager.streamSource = streamTokenRefusedHandler
        // Report play, and a delayed pause, to presence from the player's playing state.
        viewModelScope.launch {
            // Only changes of the playing flag arrive here. Each change cancels any pending pause
            // report, so a pause followed by play within 3 s reports only onPlay. For example, a
            // pause at 10 s followed by play at 12 s cancels the delayed onPause.
            playerManager.playbackState.map { it.isPlaying }.distinctUntilChanged().collect { isPlaying ->
                presencePauseJob?.cancel()
                if (isPlaying) {
                    presence.onResume()
                } else {
                    // presenceResumeDelay waits the 3 s before it marks presence paused.
                    presencePauseJob = viewModelScope.launch {
                        presenceResumeDelay()
                    }
                }
            }
        }
    }

    /**
     * Returns the open session id and clears the field in one step, so the caller alone becomes
     * responsible for closing it.
     */
    private fun detachSession(): String? {
        val sessionId = playbackSessionId
        playbackSessionId = null
        return sessionId
    }

    /** Stop playback and show the block reported by the backend. */
    internal fun handleBlock(block: PlaybackBlock) {
        // A refused result only shows an error; playback, the session and playbackBlocked stay as
        // they were.
        if (block is RefusedResult) {
            _uiState.update {
                it.copy(
                    isBuffering = false,
                    error = with(NetworkErrorFormatter) { block.error.toUserMessage(context) }
                )
            }
            return
        }
        // The flag is set before the jobs are cancelled, so token recovery, page settling and
        // toggling started from here on see the block.
        playbackBlocked = true
        playJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        presencePauseJob?.cancel()
        presence.stop()
        // The session is detached before any closing call, so it is closed once here on
        // applicationScope and never again by playEpisodeAt or finishCurrentEpisode.
        val sessionId = detachSession()
        if (sessionId != null) {
            applicationScope.launch { contentRepository.endPlaybackSession(sessionId) }
        }
        playerManager.pause()
        // Each field is set only when the block has the matching type and is null otherwise, so a
        // new block replaces any notice already shown.
        _uiState.update { state ->
            state.copy(
                isBuffering = false,
                connectionLimit = (block as? ConnectionLimit)?.let { ConnectionLimitState(it.info) },
                playbackNotice = (block as? Notice)?.notice,
                purchaseRequired = (block as? PurchaseRequired)?.let {
                    // A purchase block that carries no content id falls back to this screen's
                    // content id.
                    PurchaseRequired(it.offers, it.contentId ?: contentId)
                },
            )
        }
        // A limit notice that arrives without holders triggers a fetch of them, and
        // refreshConnectionHolders merges that list into the notice.
        if (block is ConnectionLimit && block.info.holders.isEmpty()) {
            refreshConnectionHolders()
        }
    }

    internal fun loadDrama() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // The content details are used only for the title; any non-success gives null, and
            // the title then falls back to the series title.
            val contentDetails = (contentRepository.getContentDetails(contentId) as? Result.Success)?.data
            when (val result = contentRepository.getSeriesDetails(contentId)) {
                is Result.Success -> {
                    val series = result.data
                    // All seasons are flattened into one list sorted by episode number; sortedBy
                    // is stable, so episodes that share a number across seasons keep their season
                    // order.
                    val episodes = series.seasons
                        .flatMap { season -> season.episodes }
                        .sortedBy { it.episodeNumber }
                    if (episodes.isEmpty()) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = context.getString(R.string.drama_no_episodes_available)
                            )
                        }
                        return@launch
                    }
                    // The start index is applied to uiState before playEpisodeAt runs, because
                    // that method reads the episode list from uiState.
                    val startIndex = resolveStartIndex(episodes)
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            dramaTitle = contentDetails?.title ?: series.content.title,
                            episodes = episodes,
                            currentIndex = startIndex
                        )
                    }
                    playEpisodeAt(startIndex)
                    // The next page is preloaded; when the start is the last episode, getOrNull
                    // makes this do nothing.
                    preloadStreamAt(startIndex + 1)
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load drama series details")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = with(NetworkErrorFormatter) { result.exception.toUserMessage(context) }
                        )
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Resolve the starting page index: the explicitly requested episode, else the episode saved for this
     * drama under the per-episode key prefix written by [saveProgressFor], else the first episode.
     */
    private suspend fun resolveStartIndex(episodes: List<Episode>): Int {
        // A requested id that is missing from the list falls through to saved progress instead of
        // failing.
        requestedEpisodeId?.let { target ->
            val idx = episodes.indexOfFirst { it.id == target }
            if (idx >= 0) return idx
        }
        // Progress keys have the form contentId_sN_eM, so content 42 matches entries such as
        // 42_s1_e7. The first match, in the order getAllProgress emits, supplies an episodeId such
        // as "7", which is then matched against episodeNumber 7. A non-numeric value or an
        // unmatched number gives page 0.
        val seriesKey = "${contentId}_s"
        val mostRecent = playbackRepository.getAllProgress().first()
            .firstOrNull { it.contentId.startsWith(seriesKey) }
        val watchedEpisodeNumber = mostRecent?.episodeId?.toIntOrNull()
        return watchedEpisodeNumber?.let { num -> episodes.indexOfFirst { it.episodeNumber == num } }
            ?.takeIf { it >= 0 } ?: 0
    }

    /** Open the server playback session for one episode, falling back to the lighter resolve path. */
    private suspend fun openEpisodeStream(episode: Episode): EpisodeStream? {
        if (!sessionsUnsupported) {
            val sessionResult = contentRepository.startPlaybackSession(null, episode.id.toString())
            // If playJob was cancelled during the call (for example, the user swiped away), this
            // throws before the session id is stored.
            coroutineContext.ensureActive()
            when (sessionResult) {
                is Result.Success -> {
                    val session = sessionResult.data
                    playbackSessionId = session.sessionId
                    lastPlaybackHeartbeatAtMs = SystemClock.elapsedRealtime()
                    // A non-positive interval becomes null, which selects the 30 s default and
                    // gives presence null; 15 s gives 15000 ms.
                    val intervalSeconds = session.heartbeatIntervalSeconds.takeIf { it > 0L }
                    heartbeatIntervalMs =
                        intervalSeconds?.times(1_000L)
                            ?: DEFAULT_HEARTBEAT_INTERVAL_MS
                    presence.setIntervalSeconds(intervalSeconds)
                    return StreamMapper.map(
                        session = session,
                        seasonNumber = currentSeasonNumber,
                        episodeNumber = episode.episodeNumber,
                    )
                }

                is Result.Error -> {
                    // Errors that map to a block stop here, and returning null ends playEpisodeAt;
                    // other errors fall through to the resolve path.
                    PlaybackNoticeMapper.toPlaybackState(sessionResult.exception)?.let { blocked ->
                        handleBlock(blocked)
                        return null
                    }
                    // Only a missing route disables sessions permanently; other unmapped errors
                    // fall back for this episode only and retry a session next time.
                    if (sessionRouteMissing(sessionResult.exception)) {
                        sessionsUnsupported = true
                    }
                }

                is Result.Loading -> Unit
            }
        }
        // This resolve path is reached when sessions are unsupported or the session attempt failed
        // without a block.
        val streamResult = resolveStream(episode.id)
        coroutineContext.ensureActive()
        return when (streamResult) {
            is Result.Success -> streamResult.data
            is Result.Error -> {
                val fallback =
                    PlaybackNoticeMapper.toPlaybackState(streamResult.exception)
                // A mapped block goes to handleBlock; any other failure shows a generic load error
                // and clears buffering.
                if (fallback != null) {
                    handleBlock(fallback)
                } else {
                    _uiState.update {
                        it.copy(
                            isBuffering = false,
                            error = context.getString(R.string.drama_episode_load_failed)
                        )
                    }
                }
                null
            }

            is Result.Loading -> null
        }
    }

    /** Start playback of the episode at [index], closing the previous episode's session first. */
    private fun playEpisodeAt(index: Int) {
        // An index outside the list does nothing, and no session is detached.
        val episode = _uiState.value.episodes.getOrNull(index) ?: return
        // Only the latest request may open a stream; the previous job is cancelled before it can
        // start the player.
        playJob?.cancel()
        // Stop the departing episode's session before opening the new one.
        val departingSessionId = detachSession()
        if (departingSessionId != null) {
            applicationScope.launch { contentRepository.endPlaybackSession(departingSessionId) }
        }
        playJob = viewModelScope.launch {
            _uiState.update { it.copy(isBuffering = true) }
            // A null result means an error or block has already been written to uiState.
            val resolved = openEpisodeStream(episode) ?: return@launch
            currentSeasonNumber = resolved.seasonNumber
            playerManager.playEpisode(resolved)
            // Start live presence for this episode when a numeric series id is known.
            val seriesId = contentId.toLongOrNull() ?: resolved.seriesId.toLongOrNull()
            if (seriesId != null) {
                presence.start(seriesId, episode.id)
            }
            // The polling loops start before the seek, and restoreProgress then resets
            // lastSavedPosition for the new episode.
            startPositionUpdates()
            restoreProgress(episode, resolved)
            _uiState.update { it.copy(error = null, isBuffering = false) }
        }
    }

    private fun preloadStreamAt(index: Int) {
        // Preloading only helps the resolve path, because session-opened streams never read the
        // cache.
        if (!sessionsUnsupported) return
        val episode = _uiState.value.episodes.getOrNull(index) ?: return
        if (streamCache.containsKey(episode.id)) return
        // The result is discarded; a success is kept in streamCache by resolveStream.
        viewModelScope.launch {
            resolveStream(episode.id)
        }
    }

    /** Resolve a single drama episode to a playable stream by its episode id, using the cache first. */
    private suspend fun resolveStream(episodeId: Long): Result<EpisodeStream> {
        // A cache hit skips the network entirely.
        streamCache[episodeId]?.let { return Result.Success(it) }
        return when (val result = contentRepository.getEpisodeStreamById(episodeId.toString(), false)) {
            is Result.Success -> {
                // Only successes are cached, so a failed episode is requested again next time.
                streamCache[episodeId] = result.data
                result
            }

            is Result.Error -> {
                Timber.e(result.exception, "Failed to resolve drama episode stream for id=%s", episodeId)
                result
            }

            is Result.Loading -> result
        }
    }

    /** Restart the current episode with a freshly resolved stream after the player's stream token was refused. */
    private fun restartAfterStreamTokenRefusal(): Boolean {
        // Returns false without any action when playback is blocked or the limiter refuses.
        if (playbackBlocked || !streamTokenRecoveryBudget.tryAcquire()) return false
        // A position of 0 becomes null, so the restart seeks to saved progress instead.
        resumeOverrideMs = playerManager.getCurrentPosition().takeIf { it > 0L }
        // Dropping the cached stream makes the resolve path fetch again instead of reusing the
        // refused one.
        _uiState.value.episodes.getOrNull(_uiState.value.currentIndex)?.let { streamCache.remove(it.id) }
        playEpisodeAt(_uiState.value.currentIndex)
        return true
    }

    /** Seek to the pending resume position, or to the saved progress of this episode. */
    private suspend fun restoreProgress(episode: Episode, stream: EpisodeStream) {
        // Same key format as saveProgressFor, for example 42_s1_e7.
        val uniqueKey = "${contentId}_s${stream.seasonNumber}_e${episode.episodeNumber}"
        val progress = getPlaybackProgressUseCase(uniqueKey)
        // The recovery position wins; otherwise saved positions of 5000 ms or less start from the
        // beginning. A saved 4000 ms gives no seek, and 60000 ms seeks to 60000.
        val seekTo = resumeOverrideMs ?: progress?.position?.takeIf { it > PROGRESS_RESUME_MIN_MS }
        resumeOverrideMs = null
        seekTo?.let { playerManager.seekTo(it) }
        lastSavedPosition = 0L
    }

    /**
     * Everything is read synchronously before the launch, so a page change during the save can't
     * alter which episode, season or session is saved.
     */
    private fun saveCurrentEpisodeProgress(capturedPosition: Long? = null, scope: CoroutineScope = viewModelScope, forceHeartbeat: Boolean = false) {
        val snapshot = _uiState.value
        val episode = snapshot.episodes.getOrNull(snapshot.currentIndex) ?: return
        // Callers that already detached the episode pass the position they captured; otherwise the
        // live player position is used.
        val position = capturedPosition ?: playerManager.getCurrentPosition()
        val snapshotDuration = playerManager.playbackState.value.duration
        val seasonNumber = currentSeasonNumber
        val sessionId = playbackSessionId
        scope.launch {
            saveProgressFor(episode, seasonNumber, position, snapshotDuration, sessionId, forceHeartbeat)
        }
    }

    /** Persist + sync progress for one episode using its own captured season / position / session ids. */
    internal suspend fun saveProgressFor(
        episode: Episode,
        seasonNumber: Int,
        position: Long,
        snapshotDuration: Long,
        sessionId: String?,
        forceHeartbeat: Boolean = false,
    ) {
        // Under 1 s nothing is stored or synced, even when forceHeartbeat is set.
        if (position < PROGRESS_MIN_POSITION_MS) return

        // With a last save at 20000 ms, a position of 23000 ms differs by 3000 ms and is skipped
        // unless forced.
        val shouldSave = forceHeartbeat || kotlin.math.abs(position - lastSavedPosition) >= SAVE_PROGRESS_THRESHOLD_MS
        if (!shouldSave) return

        val uniqueEpisodeKey = "${contentId}_s${seasonNumber}_e${episode.episodeNumber}"
        val title = _uiState.value.dramaTitle
        savePlaybackProgressUseCase(
            contentId = uniqueEpisodeKey,
            position = position,
            duration = snapshotDuration,
            title = title,
            imageUrl = episode.thumbnailUrl,
            seasonNumber = seasonNumber.toString(),
            episodeNumber = episode.episodeNumber.toString(),
        )
        // With an unknown duration, only the local record is written, and the position still
        // counts as saved.
        if (snapshotDuration <= 0L) {
            lastSavedPosition = position
            return
        }
        // The heartbeat returns true both when it was sent and when it was not yet due, and in
        // both cases the watch-history update is skipped.
        if (sessionId != null && sendSessionHeartbeat(sessionId, position, snapshotDuration, forceHeartbeat)) {
            lastSavedPosition = position
            return
        }
        // The percentage is position over duration, clamped to 0..1; 30000 ms of 120000 ms gives
        // 0.25.
        val percentage = (position.toFloat() / snapshotDuration.toFloat()).coerceIn(0f, 1f)
        val syncResult = userRepository.updateWatchHistory(
            contentId = contentId,
            progress = percentage,
            position = snapshotDuration,
            contentType = "series",
            parentId = episode.id.toString(),
        )
        if (syncResult is Result.Error) {
            Timber.w(syncResult.exception, "Failed to sync drama watch progress")
        }
        // The position advances even after a failed sync, so that sync is not retried until the
        // position moves another 5 s.
        lastSavedPosition = position
    }

    private suspend fun sendSessionHeartbeat(
        sessionId: String,
        position: Long,
        snapshotDuration: Long,
        forceHeartbeat: Boolean = false,
    ): Boolean {
        // elapsedRealtime is monotonic, so changes to the wall clock don't affect the interval
        // check.
        val now = SystemClock.elapsedRealtime()
        // With a 30000 ms interval and the last heartbeat at 100000 ms, a call at 120000 ms is
        // 20000 ms in and returns true without sending.
        if (!forceHeartbeat && now - lastPlaybackHeartbeatAtMs < heartbeatIntervalMs) {
            return true
        }
        return when (
            val result = contentRepository.playbackHeartbeat(
                sessionId = sessionId,
                position = position / MILLIS_PER_SECOND,
                duration = snapshotDuration / MILLIS_PER_SECOND,
            )
        ) {
            is Result.Success -> {
                lastPlaybackHeartbeatAtMs = now
                true
            }

            is Result.Error -> {
                val block = PlaybackNoticeMapper.toPlaybackState(result.exception)
                // Only notice and connection-limit blocks are handled here; any other result falls
                // back to the watch-history update.
                if (block is Notice || block is ConnectionLimit) {
                    // A block is applied only if this session is still the current one. The id is
                    // cleared first, so handleBlock's detachSession finds nothing and doesn't
                    // close the session.
                    if (playbackSessionId == sessionId) {
                        playbackSessionId = null
                        // handleBlock runs on the main dispatcher, because this heartbeat may be
                        // running on applicationScope.
                        withContext(Dispatchers.Main) { handleBlock(block) }
                    }
                    true
                } else {
                    Timber.w(result.exception, "Drama playback heartbeat failed, falling back to legacy sync")
                    false
                }
            }

            is Result.Loading -> false
        }
    }

    /** A 405, or a 404 without an API error code in its body, means the server has no session route. */
    private fun sessionRouteMissing(error: Throwable): Boolean {
        // A 404 whose message contains a "code" key counts as a real API error, not a missing
        // route.
        return error is UnsupportedOperationException ||
            (error as? ApiStatusException)?.let { ex ->
                ex.statusCode == 405 ||
                    (ex.statusCode == 404 &&
                        !ex.message.orEmpty().contains("\"code\""))
            } ?: false
    }

    /**
     * Both loops are cancelled before they restart, so repeated plays never leave duplicate
     * pollers running.
     */
    private fun startPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            while (isActive) {
                playerManager.updatePlaybackPosition()
                // Presence receives whole seconds, truncated.
                presence.positionSeconds = playerManager.getCurrentPosition() / MILLIS_PER_SECOND
                delay(POSITION_UPDATE_INTERVAL_MS)
            }
        }
        progressSaveJob?.cancel()
        progressSaveJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes first, so the first periodic save happens 10 s after playback
                // starts.
                delay(PROGRESS_SAVE_INTERVAL_MS)
                saveCurrentEpisodeProgress()
            }
        }
    }

    /** Reload the connection holders shown in the connection-limit notice. */
    private fun refreshConnectionHolders() {
        viewModelScope.launch {
            val result = playbackConnectionsRepository.getConnections()
            // A failed fetch leaves the notice unchanged, with its holders still empty.
            if (result !is Result.Success) return@launch
            _uiState.update { state ->
                val current = state.connectionLimit
                // If the limit notice was dismissed while the fetch ran, the state is left as it
                // is.
                if (current != null) {
                    val info = result.data
                    state.copy(
                        connectionLimit = current.copy(
                            info = info.copy(allowed = info.allowed ?: current.info.allowed),
                            stopInFlight = false,
                        )
                    )
                } else {
                    state
                }
            }
        }
    }

    /** Save the current episode's final progress and close its playback session. */
    private fun finishCurrentEpisode(forceHeartbeat: Boolean) {
        // The snapshot is taken and the session detached synchronously, before the player is reset
        // by either caller.
        val snapshot = _uiState.value
        val episode = snapshot.episodes.getOrNull(snapshot.currentIndex)
        val position = playerManager.getCurrentPosition()
        val snapshotDuration = playerManager.playbackState.value.duration
        val seasonNumber = currentSeasonNumber
        val sessionId = detachSession()
        // applicationScope lets the final save and close run after the view model is cleared; the
        // close waits until the save has finished.
        applicationScope.launch {
            if (episode != null) {
                saveProgressFor(episode, seasonNumber, position, snapshotDuration, sessionId, forceHeartbeat)
            }
            if (sessionId != null) {
                contentRepository.endPlaybackSession(sessionId)
            }
        }
    }

    /**
     * The loops and presence are stopped first, so no periodic save races the final one.
     */
    override fun onCleared() {
        playJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        presencePauseJob?.cancel()
        // Stop live presence before the session is closed.
        presence.stop()
        // The heartbeat is not forced here, so if one is not due, neither a heartbeat nor a
        // watch-history update is sent.
        finishCurrentEpisode(forceHeartbeat = false)
        // Reset errors are logged rather than rethrown, so the handler cleanup still runs.
        try {
            playerManager.reset()
        } catch (e: Exception) {
            Timber.e(e, "Error releasing ExoPlayer for drama feed")
        }
        if (playerManager.streamSource === streamTokenRefusedHandler) {
            playerManager.streamSource = null
        }
        super.onCleared()
    }

    /** Settle the previously-visible page's final progress and close its session, then play the new page. */
    fun onPageSettled(index: Int) {
        val snapshot = _uiState.value
        // The current page and out-of-range indexes are ignored.
        if (index == snapshot.currentIndex || index < 0 || index >= snapshot.episodes.size) return
        // Capture the departing episode's season / position / session id before the new page starts.
        val outgoing = snapshot.episodes.getOrNull(snapshot.currentIndex)
        val outgoingSeason = currentSeasonNumber
        val outgoingPosition = playerManager.getCurrentPosition()
        val outgoingDuration = playerManager.playbackState.value.duration
        // The session is detached before playEpisodeAt runs, so that method finds nothing to
        // close; it is closed here after the final save.
        val sessionToSettle = detachSession()
        _uiState.update { it.copy(currentIndex = index) }
        // While blocked, the index still moves but nothing plays; playAgain later plays the new
        // currentIndex.
        if (!playbackBlocked) {
            playEpisodeAt(index)
            preloadStreamAt(index + 1)
        }
        if (outgoing != null) {
            // Settle on the application scope so it outlives this view model.
            applicationScope.launch {
                // A forced heartbeat sends the departing episode's final position regardless of
                // the interval.
                saveProgressFor(
                    outgoing, outgoingSeason, outgoingPosition, outgoingDuration, sessionToSettle,
                    forceHeartbeat = true,
                )
                if (sessionToSettle != null) {
                    contentRepository.endPlaybackSession(sessionToSettle)
                }
            }
        } else if (sessionToSettle != null) {
            applicationScope.launch { contentRepository.endPlaybackSession(sessionToSettle) }
        }
    }

    /**
     * The playing flag is recorded before pause, because pausing changes the flag.
     */
    fun onScreenBackgrounded() {
        wasPlayingBeforeBackground =
            playerManager.playbackState.value.isPlaying
        // The save is forced but still subject to the 1 s minimum.
        saveCurrentEpisodeProgress(forceHeartbeat = true)
        playerManager.pause()
    }

    fun onScreenForegrounded() {
        if (wasPlayingBeforeBackground && !playbackBlocked) {
            playerManager.play()
        }
    }

    fun playAgain() {
        // All block notices and errors are cleared before playEpisodeAt restarts the current page.
        _uiState.update { it.copy(error = null, connectionLimit = null, playbackNotice = null, purchaseRequired = null) }
        playbackBlocked = false
        playEpisodeAt(_uiState.value.currentIndex)
    }

    /**
     * Like onCleared, but the final heartbeat is forced, exceptions from reset propagate, and
     * streamSource is left in place.
     */
    fun releasePlayer() {
        playJob?.cancel()
        positionUpdateJob?.cancel()
        progressSaveJob?.cancel()
        presencePauseJob?.cancel()
        // Stop live presence before the session is closed.
        presence.stop()
        finishCurrentEpisode(forceHeartbeat = true)
        playerManager.reset()
    }

    /** User-initiated "Sign in again" from the re-auth notice: force a local logout to the sign-in screen. */
    fun signInAgain() {
        // The notices are hidden at once; the logout runs on applicationScope so it survives the
        // screen closing.
        _uiState.update { it.copy(connectionLimit = null, playbackNotice = null) }
        applicationScope.launch { tokenManager.clearTokensWithForceLogout(ForceLogoutReason.AUTH_INVALID) }
    }

    /** Stop another device's connection identified by [watchId] and start playback here. */
    fun stopConnectionAndWatchHere(watchId: Long) {
        // Nothing happens without a limit notice, and a stop already in progress blocks repeat
        // taps.
        val current = _uiState.value.connectionLimit ?: return
        if (current.stopInFlight) return
        _uiState.update { it.copy(connectionLimit = current.copy(stopInFlight = true)) }
        viewModelScope.launch {
            when (val result = playbackConnectionsRepository.stopConnection(watchId)) {
                is Result.Success -> playAgain()

                is Result.Error -> {
                    // If the notice was cleared meanwhile, nothing more happens; a null withError
                    // outcome replays, and any other outcome replaces the notice.
                    val latest = _uiState.value.connectionLimit ?: return@launch
                    when (val outcome = latest.withError(result.exception)) {
                        null -> playAgain()
                        else -> _uiState.update { it.copy(connectionLimit = outcome) }
                    }
                }

                is Result.Loading -> Unit
            }
        }
    }

    fun togglePlayPause() {
        // Taps are ignored while a block is shown.
        if (playbackBlocked) return
        playerManager.togglePlayPause()
    }

    /**
     * All durations are in milliseconds.
     */
    companion object {
        private const val POSITION_UPDATE_INTERVAL_MS = 500L
        private const val PROGRESS_SAVE_INTERVAL_MS = 10_000L
        private const val SAVE_PROGRESS_THRESHOLD_MS = 5_000L
        private const val PROGRESS_RESUME_MIN_MS = 5_000L
        private const val PROGRESS_MIN_POSITION_MS = 1_000L
        private const val MILLIS_PER_SECOND = 1_000L
        private const val DEFAULT_HEARTBEAT_INTERVAL_MS = 30_000L
        private const val PRESENCE_PAUSE_DELAY_MS = 3_000L
    }
}
