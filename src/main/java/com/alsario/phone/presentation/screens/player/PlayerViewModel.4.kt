/*
 * Resolves and starts playback for one content item, then publishes what it finds through the UI
 * state flow and passes the stream URL to the shared player manager. Content loading tries sources
 * in a fixed order: a stored stream link, then a new playback session, then a plain content
 * stream. It returns as soon as one of them plays. An error message reaches the state only when no
 * source plays and recovery also fails. Catch-up playback and the channel EPG each update the same
 * state separately.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.ContentRepository
import timber.log.Timber
import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase
import util.toUserMessage

@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentRepository: ContentRepository,
    private val playerManager: ExoPlayerManager,
    private val getCatchupPlaybackUseCase: GetCatchupPlaybackUseCase,
) : ViewModel() {

    private val contentId: String
    /**
     * When null, the link lookup is skipped and loading begins with a new playback session.
     */
    private val streamLinkId: Long?
    private var vodStreamRefreshSource: VodStreamRefreshSource? = null
    /**
     * Used as the catch-up title only when it is not blank; otherwise the current title stays.
     */
    private val catchupTitle: String?
    private val _uiState: MutableStateFlow<PlayerUiState>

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
                        playbackMode = "normal",
                        isLoading = false,
                        durationMs = playback.durationSeconds * 1000L,
                        title = catchupTitle.takeIf { t -> !t.isNullOrBlank() } ?: it.title,
                        seriesId = null,
                        episodeTitle = null,
                        isLive = false,
                        isCatchup = true,
                        isSeries = false,
                        seasonNumber = 0,
                        episodeNumber = 0,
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
                    error = context.toUserMessage(result.exception),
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
            when (val result = contentRepository.getChannelEpg(channelId, null)) {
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
            when (val activeStreamsResult = contentRepository.getStreamsForContent(contentId, false)) {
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
                            error = context.toUserMessage(fallback.exception),
                        )
                    }
                }
            }

            is Result.Loading -> Unit
        }
    }

}
