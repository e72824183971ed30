/*
 * Holds the state of a player screen: ids read at construction, a PlayerUiState published through
 * a state flow, and reactions to playback blocks and casting. handleBlock turns a PlaybackBlock
 * into prompts or error text in that state, and stops playback first for every block except a
 * refusal. initializeCasting waits for the cast controller. It then offers casting only for
 * non-catch-up content with a numeric id, attaches the session listener and resumes a session that
 * is already connected. Private helpers classify stream URLs and search a series for a fallback
 * episode stream.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.cast.CastController
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playback.ConnectionLimitPrompt
import app.player.ConnectionLimitState
import playback.ErrorRefusedResult
import app.player.NoticeState
import app.player.PinPromptState
import app.player.PinRequiredState
import app.player.PlaybackBlock
import app.player.PurchaseRequiredState
import app.domain.repository.StremioApi
import timber.log.Timber
import app.error.NetworkErrorFormatter

/**
 * Hilt supplies every parameter; savedStateHandle is not a property, so it can only be read while
 * the object is being built.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(@ApplicationContext private val context: Context,
    private val contentRepository: StremioApi,
    private val backendHandler: BackendHandler,
    private val castController: CastController,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Also the fallback id for a purchase prompt whose block carries none, and it must parse as a
     * Long for casting to be offered.
     */
    private val contentId: String
    private var seasonNumber: Int? = null
    private var episodeNumber: Int? = null
    /**
     * Content counts as catch-up only when both start and end are non-null, and catch-up content
     * is never castable.
     */
    private val catchupStart: String?
    private val catchupEnd: String?
    private val _uiState = MutableStateFlow(PlayerUiState())
    /**
     * Becomes the cast controller's player host only for castable movies.
     */
    private val castSessionListener: PlayerCastSessionListener

    // Late callbacks return early once this is set.
    @Volatile private var cleared = false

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
                        when (val streamResult = contentRepository.getEpisodeStream(episode.id.toString(), false)) {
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
        if (block is PinRequiredState) {
            // The player stops before the PIN prompt is shown.
            stopPlaybackForBlock()
            // The PIN prompt starts from the block's profile index with default values; the
            // connection, notice and purchase fields keep their previous values.
            _uiState.update {
                it.copy(
                    playerType = PLAYER_NORMAL,
                    isLoading = false, isPlaying = false, isBuffering = false,
                    playerError = null,
                    pinPrompt = PinPromptState(block.profileIndex, false, null, 0),
                )
            }
            return
        }
        if (block is ErrorRefusedResult) {
            // A refusal is shown as an error message; playback is not stopped here.
            val msg = NetworkErrorFormatter.toUserMessage(context, block.error)
            // playerType and isPlaying are left as they were; the same message goes to both the
            // inline error and the toast.
            _uiState.update {
                it.copy(isLoading = false, isBuffering = false, playerError = msg, toastError = msg)
            }
            return
        }
        // Every remaining block stops playback and shows its notice.
        stopPlaybackForBlock()
        // Each prompt field is set from a cast, so the fields that do not match become null; for
        // example, a NoticeState clears any connection-limit or purchase prompt.
        _uiState.update { old ->
            old.copy(
                playerType = PLAYER_NORMAL,
                isLoading = false, isPlaying = false, isBuffering = false,
                playerError = null,
                connectionLimit = (block as? ConnectionLimitState)?.let { ConnectionLimitPrompt(it.info) },
                notice = (block as? NoticeState)?.notice,
                purchasePrompt = (block as? PurchaseRequiredState)?.let {
                    PurchaseRequiredState(it.contentId ?: contentId, it.offers)
                },
            )
        }
        // The connection holders are loaded separately when the block came without them.
        if (block is ConnectionLimitState && block.info.holders.isEmpty()) refreshConnectionHolders()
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
            // A pending castNotice hides casting even for a castable movie.
            _uiState.update {
                it.copy(
                    isCastAvailable = castableMovie && it.castNotice == null,
                )
            }
            // initialize suspends, so cleared is checked only after it returns; a view model
            // cleared in the meantime never registers as host.
            if (!castableMovie || cleared) return@launch
            castController.playerHost = castSessionListener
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
    val isMpvMode: Boolean get() = _uiState.value.playerType == PLAYER_MPV

    internal companion object {
        /**
         * Upper limit on stream requests in the fallback episode search.
         */
        private const val EPISODE_SEARCH_ATTEMPTS = 10

        const val PLAYER_MPV = "mpv"

        const val PLAYER_NORMAL = "normal"
    }
}
