/*
 * Couples an mpv-based local player with Google Cast hand-off and publishes the outcome through
 * one UI state flow. mpv callbacks are routed into tick handlers that update position, duration,
 * playing, error and subtitle state, and they act mostly while the state names "mpv" as the player
 * type. The strategy helpers choose between mpv and Media3 from the user's playback settings, DRM
 * fields and URL or title hints. startCasting waits for the stream load, asks a use case for a
 * castable URL, builds a Cast load request and then pauses local playback. contentId and
 * playbackSettings are lateinit, so they must be set before casting or any strategy check runs.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.alsario.phone.domain.model.CastFailure
import com.alsario.phone.domain.model.CastPlaybackResult
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.PlayerStrategy
import com.alsario.phone.domain.usecase.player.GetCastPlaybackUseCase
import com.alsario.phone.presentation.cast.CastController
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.player.MpvPlayerManager
import timber.log.Timber
import util.coerceAtLeastZero

@HiltViewModel
class PlayerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val mpvPlayerManager: MpvPlayerManager,
    private val castController: CastController,
    private val getCastPlaybackUseCase: GetCastPlaybackUseCase
) : ViewModel() {

    @Volatile
    private var cleared = false

    // Identity
    private lateinit var contentId: String
    /**
     * Passed unchanged to the cast use case, so null there means no particular stream link was
     * chosen.
     */
    private var streamLinkId: Long? = null

    // UI state
    private val _uiState = MutableStateFlow(PlayerUiState())

    /**
     * startCasting joins this job so that the state it reads reflects a finished stream load.
     */
    private var loadStreamJob: Job? = null

    // Playback settings
    private lateinit var playbackSettings: PlaybackSettings

    /**
     * Each new startCasting cancels the previous attempt, so only the latest device request can
     * reach the load step.
     */
    private var castStartJob: Job? = null

    // Saves playback progress one second after it is scheduled
    private var forcedHeartbeatJob: Job? = null
    /**
     * Cancelling the pending job first turns this into a debounce: three calls 300 ms apart give
     * one forced save, one second after the last call.
     */
    private fun scheduleForcedHeartbeat() {
        forcedHeartbeatJob?.cancel()
        forcedHeartbeatJob = viewModelScope.launch {
            delay(1000)
            savePlaybackProgress(force = true)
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
                    onMpvPlaybackStarted()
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
                error = NetworkErrorFormatter.toUserMessage(context, error)
            )
        }
    }

    private fun onFileLoadedTick() {
        if (cleared) return
        // subtitlesLoaded is reset before the subtitle steps run, so every newly loaded file
        // starts with the flag false.
        _uiState.update { it.copy(isLoading = false, subtitlesLoaded = false) }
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

    fun startCasting(deviceName: String) {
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
                    parentTorboxTitleId = torboxId,
                    torboxEpisodeId = torboxEpisodeId,
                    streamLinkId = streamLinkId,
                    title = state.title.orEmpty()
                )
            ) {
                is CastPlaybackResult.Failed -> failCasting(result.failure)
                is CastPlaybackResult.Ready -> {
                    val queueItem = result.playback
                    val isEpisode = state.isEpisode
                    val castSession = castController.getCurrentCastSession()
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
                        positionAtStart.coerceAtLeastZero()
                    }

                    val loadRequest = MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfo)
                        .setAutoplay(true)
                        .setCurrentTime(startPositionMs)
                        .build()

                    // The shared cast state is marked as not loaded, with the expected position,
                    // before load is called, so observers do not show stale media while the
                    // request is in flight.
                    castController._castState.update {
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

}
