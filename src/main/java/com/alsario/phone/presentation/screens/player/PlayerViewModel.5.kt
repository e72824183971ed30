/*
 * Resolves and starts playback for one item, which may be a catch-up window, a series episode or a
 * plain title, and publishes loading and error state through a state flow. Each loadStream call
 * cancels the previous load job, resets the per-load counters, waits for playback settings and
 * then picks one of the three load paths. Episode loading tries a session first and falls back to
 * a season fetch. Pending external subtitles are added to mpv with per-call HTTP headers, and the
 * presence heartbeat is moved between the phone and cast targets.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.jdtech.mpv.MPVLib
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compat.StreamMapper
import app.player.MpvPlayerManager
import presence.PresenceHeartbeat
import app.domain.repository.StremioApi
import timber.log.Timber

@HiltViewModel
class PlayerViewModel @Inject constructor(
  @ApplicationContext private val context: Context,
  private val contentRepository: StremioApi,
  private val playerManager: ExoPlayerManager,
  val mpvPlayerManager: MpvPlayerManager,
  savedStateHandle: SavedStateHandle
) : ViewModel() {

  private val contentId: String = Uri.decode(savedStateHandle["contentId"] ?: "")
  /**
   * Season and episode must both be present to pick the episode path, and loadEpisodeStream
   * returns silently if either is null.
   */
  private var seasonNumber: Int? = savedStateHandle["seasonNumber"]
  private var episodeNumber: Int? = savedStateHandle["episodeNumber"]
  /**
   * When both catch-up bounds are set, the catch-up path wins over the episode path.
   */
  private val catchupStart: String? = (savedStateHandle["catchupStart"])
  private val catchupEnd: String? = (savedStateHandle["catchupEnd"])

  private val _uiState = MutableStateFlow(PlayerUiState())

  /**
   * Holds the running load so that a new loadStream can cancel it.
   */
  private var loadStreamJob: Job? = null
  var playbackBlocked = false
  private var liveExoReloads = 0

  // External subtitles (url, label) not yet added to mpv
  private var pendingExternalSubs: List<Pair<String, String?>> = emptyList()

  /** Playback settings fetched before stream loading */
  private var playbackSettings: PlaybackSettings? = null

  private var serverResumePositionMs: Long? = null

  // Presence heartbeats for phone and cast playback
  private var presenceTarget: Pair<Long, Long>? = null
  private var presencePauseJob: Job? = null
  private val phonePresence: PresenceHeartbeat
  private val castPresence: PresenceHeartbeat


  /**
   * The session route is tried first: a non-null session episode is mapped and played at once.
   * Otherwise a refusal stops the load, and anything else falls back to fetchSeasons.
   */
  private suspend fun loadEpisodeStream() {
    val seasonNum = seasonNumber ?: return
    val epNum = episodeNumber ?: return

    // Close any previous session before opening a new one
    endPreviousSession()

    val sessionResult = contentRepository.fetchPageById(contentId, seasonNum, epNum)
    val sessionEpisode = openSession(sessionResult)
    if (sessionEpisode != null) {
      val episode = StreamMapper.map(sessionEpisode, seasonNum, epNum)
      startEpisodePlayback(episode)
      return
    }
    // A non-error session result casts to null, so stopOnRefusal receives null in that case.
    if (stopOnRefusal((sessionResult as? Result.Error)?.exception)) return

    val episodeResult = contentRepository.fetchSeasons(contentId, seasonNum, epNum, false)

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
        val errorMessage = NetworkErrorFormatter.toUserMessage(context, episodeResult.exception)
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
        // A bearer token is attached only for internal streams, and when one exists the subtitle
        // is loaded through the manager's proxy URL.
        val authHeader = if (likelyInternalStream) {
          mpvPlayerManager.tokenStore.getAccessToken()?.let { "Bearer $it" }
        } else {
          null
        }
        val proxyUrl = authHeader?.let { mpvPlayerManager.buildProxyUrl(url, it, emptyMap()) }
        // mpv sub-add takes the URL, then flags, then a title, then a language. A missing label
        // gives the title "External" and no language.
        val args = arrayListOf("sub-add", proxyUrl ?: url, "auto")
        args.add(label ?: "External")
        if (label != null) args.add(label)
        // Shared Authorization headers are dropped; without a proxy URL the bearer token is sent instead
        val headers = mpvPlayerManager.requestHeaders.filterKeys { !it.equals("Authorization", ignoreCase = true) }
        // The header option is changed only for this command. The finally block restores the
        // manager's normal header fields even when the command throws.
        MPVLib.setOptionString(
          "http-header-fields",
          MpvPlayerManager.formatHeaderFields(
            MpvPlayerManager.buildHeaders(if (proxyUrl == null) authHeader else null, headers)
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
          val sid = MpvPlayerManager.getPropertyString("sid")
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
    val result = contentRepository.fetchSettings()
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
        val errorMessage = NetworkErrorFormatter.toUserMessage(context, e)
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

}
