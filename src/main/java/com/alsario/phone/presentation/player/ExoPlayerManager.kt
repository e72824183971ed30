/*
 * The app's shared Media3 engine. It owns one ExoPlayer at a time (created with the application
 * context and a DefaultTrackSelector), builds media sources over an OkHttp data source that sends
 * each stream's user agent, headers and, for internal hosts, the bearer token, and starts, pauses,
 * stops and resets playback. Player events go to ExoPlayerManagerListener, which mirrors them into
 * the flows below and runs the error recovery; the recovery steps themselves (retry, live reload,
 * VOD URL refresh, audio focus retry, manifest probe) live in the classes beside this one, which
 * read and write the counters, flags and jobs kept here.
 */
package com.alsario.phone.presentation.player

import android.content.Context
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.network.auth.RetryInterceptor
import app.player.AdErrorHandler
import app.player.AdEventHandler
import app.player.AuthHeaderResolver
import app.player.PendingStreamParams
import app.player.PlayerState
import app.player.PlayerTask
import com.alsario.phone.R
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.data.remote.config.StreamUrlRewriterCache
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.SubtitleTrack
import com.alsario.phone.domain.model.VideoTrack
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject
import timber.log.Timber
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExoPlayerManager @Inject constructor(
    @ApplicationContext context: Context,
    /** Token store; its access token is sent to internal stream hosts. */
    @JvmField val tokenStore: TokenManager,
    /** Interceptor added last to the player's OkHttp client. */
    @JvmField val retryInterceptor: RetryInterceptor,
    /** The user's playback preferences (quality cap). */
    @JvmField val userPreferences: UserPreferencesManager,
    /** Host rewrite rules applied to every media request. */
    @JvmField val hostRewrites: StreamUrlRewriterCache,
) {
    /** Application context, for the player and string resources. */
    @JvmField val appContext: Context = context.applicationContext ?: context

    /** Scope of the manager's delayed recovery jobs (main thread, outlives any screen). */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The current player, or null before the first createPlayer and after reset. */
    @JvmField var exoPlayer: ExoPlayer? = null

    /** Track selector of the current player. */
    @JvmField var trackSelector: DefaultTrackSelector? = null

    /** Counts players created and dropped, so surfaces know to look up exoPlayer again. */
    val playerGeneration = MutableStateFlow(0)

    /** Writable playback state, updated by the listener and the recovery steps. */
    @JvmField val playbackStateFlow = MutableStateFlow(PlayerState())

    /** Playback state for observers. */
    val playbackState: StateFlow<PlayerState> = playbackStateFlow.asStateFlow()

    /** Error message of the playback state, as it changes. */
    val errorState: Flow<String?> = playbackStateFlow.map { it.error }.distinctUntilChanged()

    /** Writable content position in ms. */
    val positionFlow = MutableStateFlow(0L)

    /** Content position in ms, refreshed by updatePlaybackPosition and seeks. */
    val position: StateFlow<Long> = positionFlow.asStateFlow()

    /** Writable content duration in ms. */
    val durationFlow = MutableStateFlow(0L)

    /** Content duration in ms (0 while unknown). */
    val duration: StateFlow<Long> = durationFlow.asStateFlow()

    private val bufferingPercentFlow = MutableStateFlow(0)

    /** Buffered share of the content, 0..100. */
    val bufferingPercent: StateFlow<Int> = bufferingPercentFlow.asStateFlow()

    /** Writable video size of the current stream. */
    val videoSizeFlow = MutableStateFlow(VideoSize.UNKNOWN)

    /** Video size of the current stream. */
    val videoSize: StateFlow<VideoSize> = videoSizeFlow.asStateFlow()

    /** True while a source switch or decoder retry is loading. */
    @JvmField val isLoadingFlow = MutableStateFlow(false)

    /** True while the tracks hold audio but no video yet. */
    val isPreparingFlow = MutableStateFlow(false)

    /** Text of the current cues, written by the listener's onCues. */
    val errorFlow = MutableStateFlow<String?>(null)

    /** Gain effect on the audio session for on-demand content. */
    var loudnessEnhancer: LoudnessEnhancer? = null

    /** Live network retries used since the last ready state. */
    var retryAttempts = 0

    /** VOD retries used for the current source. */
    var retryCount = 0

    /** Source attempts, cleared after healthy playback. */
    var sourceAttempt = 0

    /** Audio-focus start retries used. */
    var playbackAttempt = 0

    /** True once the first video frame was rendered. */
    @JvmField var hasStartedPlayback = false

    /** True once the first-frame check was re-posted. */
    @JvmField var retryScheduled = false

    /** True once the player should prefer extension (software) decoders. */
    @JvmField var preferFfmpegDecoder = false

    /** True while a VOD URL refresh is under way for this error run. */
    var hasFallenBack = false

    /** True once the VOD URL was refreshed. */
    var hasRetriedSource = false

    /** True once the one retry after a 401/403 was made. */
    var isRetryPending = false

    /** True once external subtitles were dropped after an error. */
    var subtitlesDisabled = false

    /** True when the current source carries external subtitle tracks. */
    var hasExternalSubtitles = false

    /** True while a manual video quality override is applied. */
    var videoOverrideApplied = false

    /** True when a video reset was asked for before a player existed. */
    var trackOverridePending = false

    /** Set by the listener once playback has really started; cleared for each new source. */
    var isLoadingSource = false

    /** True when the current source is live. */
    @JvmField var isLiveStream = false

    /** Video quality chosen before tracks were known, applied when they appear. */
    var pendingVideoTrack: VideoTrack? = null

    /** Height cap of the current stream's video tracks, if any. */
    var maxVideoHeight: Int? = null

    /** Main-thread handler of the pending first-frame check. */
    @JvmField var retryHandler: Handler? = null

    /** Pending live reconnect. */
    var resolveJob: Job? = null

    /** Pending audio-focus start retry. */
    var sourceSwitchJob: Job? = null

    /** Pending healthy-playback reset. */
    var timeoutJob: Job? = null

    /** Pending VOD URL refresh. */
    var reloadJob: Job? = null

    /** Pending VOD retry. */
    var probeJob: Job? = null

    private var loadJob: Job? = null

    /** A seek asked for while the source is still being built; the source starts there. */
    private var pendingSeekMs: Long? = null

    /** Counts live ends within a short window, to give up on a stream that keeps ending. */
    val adsStateTracker = LiveEndedTracker()

    /** Called when live playback cannot go on with this engine (the screen fails over). */
    var playerScreenState: (() -> Unit)? = null

    /** Called when the backend refuses the stream token; true when the session restarts. */
    var streamSource: (() -> Boolean)? = null

    /** Fetches a fresh signed URL for the current VOD stream. */
    var playbackRequest: (suspend () -> String?)? = null

    /** Receives the IMA ad events of the current ad slot. */
    var streamResolver: ((AdSlot, AdEvent) -> Unit)? = null

    /** Slot of the ad pod playing or last played. */
    var adSlot: AdSlot = AdSlot.PRE_ROLL

    /** VAST/VMAP tag for the next source, or null for none. */
    var adTagUrl: String? = null

    /** IMA ads loader attached to the player, made by wrapWithAdsSource for the first ad tag. */
    var adsLoader: AdsLoader? = null

    /** Settings of the current stream, reused by the VOD URL refresh. */
    var currentMediaRequest: PendingStreamParams? = null

    /** Builds the current media source again; retries and reloads run it. */
    var currentSourceRequest: (suspend () -> Any?)? = null

    /** The player's OkHttp client (timeouts, retries, redirects, retry interceptor). */
    val dataSourceLazy: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .addInterceptor(retryInterceptor)
            .build()
    }

    /** True when the current player is playing. */
    val isPlaying: Boolean
        get() = exoPlayer?.isPlaying == true

    /** Refreshes the VOD URL through playbackRequest and retries with it (VodStreamRefreshJob). */
    val vodStreamRefresher: (suspend (PlaybackException) -> Boolean)?
        get() {
            val request = playbackRequest ?: return null
            return { error ->
                VodStreamRefreshJob(this, error, request).run()
                true
            }
        }

    /** Releases the current player and builds a new one with this manager's listener. */
    fun createPlayer(): ExoPlayer {
        exoPlayer?.release()
        exoPlayer = null
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        val selector = DefaultTrackSelector(appContext)
        selector.setParameters(
            selector.buildUponParameters()
                .setMaxVideoBitrate(qualityToBitrate(null))
                .setPreferredAudioLanguage(resolvePreferredAudioLanguage())
                .build(),
        )
        trackSelector = selector
        val renderers = DefaultRenderersFactory(appContext)
            .setEnableDecoderFallback(true)
            .setExtensionRendererMode(
                if (preferFfmpegDecoder) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON,
            )
        val player = ExoPlayer.Builder(appContext, renderers)
            .setTrackSelector(selector)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .build()
        player.addListener(ExoPlayerManagerListener(this))
        playerGeneration.value += 1
        return player
    }

    /** Plays a content stream, on a new player when forceReset is set. */
    fun playContent(stream: ContentStream, isLiveTv: Boolean = false, forceReset: Boolean = false) {
        val headers = buildHeaders(stream.userAgent, stream.referer, stream.origin, stream.customHeaders)
        maxVideoHeight = stream.maxVideoHeight
        val params = PendingStreamParams(
            stream.streamUrl, stream.drmType, stream.licenseServerUrl, stream.drmHeaders, stream.drmKeysExo,
            stream.drmKeys, stream.userAgent, headers, stream.proxyUrl, stream.dohUrl, stream.requiresAuth,
            stream.isInternalStream, stream.subtitleTracks,
        )
        val request = PlayContentSourceRequest(this, stream, headers)
        start(params, request::run, isLiveTv, forceReset) { PlayContentSourceSwitch(this, it).run() }
    }

    /** Plays an episode stream. */
    fun playEpisode(stream: EpisodeStream) {
        maxVideoHeight = stream.maxVideoHeight
        val params = PendingStreamParams(
            stream.streamUrl, stream.drmType, stream.licenseServerUrl, stream.drmHeaders, stream.drmKeysExo,
            stream.drmKeys, null, emptyMap(), stream.proxyUrl, stream.dohUrl, null, null, stream.subtitleTracks,
        )
        val request = PlayEpisodeSourceRequest(this, stream)
        start(params, request::run, false, false) { PlayEpisodeSourceSwitch(this, it).run() }
    }

    /** Plays a bare URL with the given user agent, Referer and Origin. */
    fun playUrl(url: String, userAgent: String? = null, referer: String? = null, origin: String? = null) {
        val headers = buildHeaders(userAgent, referer, origin, null)
        maxVideoHeight = null
        val params = PendingStreamParams(
            url, null, null, null, null, null, userAgent, headers, null, null, false, false, emptyList(),
        )
        val request = PlayUrlSourceRequest(this, url, null, null, null, null, null, userAgent, headers, null, null)
        start(params, request::run, false, false) { PlayUrlSourceSwitch(this, it).run() }
    }

    private fun start(
        params: PendingStreamParams,
        request: suspend () -> Any?,
        live: Boolean,
        forceReset: Boolean,
        switch: suspend (suspend () -> MediaSource) -> Unit,
    ) {
        loadJob?.cancel()
        cancelJobs()
        if (forceReset) dropPlayer()
        isLiveStream = live
        isLoadingSource = false
        pendingSeekMs = null
        retryAttempts = 0
        retryCount = 0
        sourceAttempt = 0
        playbackAttempt = 0
        hasFallenBack = false
        hasRetriedSource = false
        isRetryPending = false
        subtitlesDisabled = false
        currentMediaRequest = params
        currentSourceRequest = request
        playbackStateFlow.value = playbackStateFlow.value.copy(isLoading = true, isEnded = false, error = null)
        loadJob = scope.launch {
            try {
                switch { request() as MediaSource }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "ExoPlayerManager: could not build the media source")
                playbackStateFlow.value = playbackStateFlow.value.copy(
                    isLoading = false,
                    error = appContext.getString(R.string.player_playback_error),
                )
            }
        }
    }

    /**
     * Builds the media source for one stream: OkHttp data source with the user agent, headers,
     * optional proxy and, for auth/internal streams, the bearer token on the stream's host; DRM
     * (ClearKey from local keys, else a licence server); external subtitles unless disabled.
     */
    suspend fun createMediaSource2(
        url: String,
        drmType: String?,
        licenseServerUrl: String?,
        drmHeaders: Map<String, String>?,
        drmKeysExo: String?,
        drmKeysHex: String?,
        userAgent: String?,
        headers: Map<String, String>,
        proxyUrl: String?,
        dohUrl: String?,
        requiresAuth: Boolean?,
        isInternalStream: Boolean?,
        subtitleTracks: List<SubtitleTrack>,
    ): MediaSource {
        val agent = userAgent?.takeIf { it.isNotBlank() } ?: DEFAULT_USER_AGENT
        val requestHeaders = LinkedHashMap(headers.filterKeys { !it.equals("User-Agent", ignoreCase = true) })
        var client = dataSourceLazy.value
        val proxy = proxyUrl?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
        if (proxy?.host != null) {
            client = client.newBuilder()
                .proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxy.host, if (proxy.port > 0) proxy.port else 8080)))
                .build()
        }
        if (!dohUrl.isNullOrBlank()) Timber.w("ExoPlayerManager: DNS over HTTPS is not applied (%s)", dohUrl)
        val httpFactory = OkHttpDataSource.Factory(client)
            .setUserAgent(agent)
            .setDefaultRequestProperties(requestHeaders)
        val authHosts = if (requiresAuth == true || isInternalStream == true) {
            setOfNotNull(Uri.parse(url).host?.lowercase(Locale.ROOT))
        } else {
            emptySet()
        }
        val dataSourceFactory: DataSource.Factory =
            ResolvingDataSource.Factory(httpFactory, AuthHeaderResolver(this, authHosts))

        val type = guessManifestType(url, null)
            ?: ProbeContentTypeWithTimeout(this, url, LinkedHashMap(requestHeaders), agent).run()
        val item = MediaItem.Builder().setUri(url)
        when (type) {
            C.CONTENT_TYPE_HLS -> item.setMimeType(MimeTypes.APPLICATION_M3U8)
            C.CONTENT_TYPE_DASH -> item.setMimeType(MimeTypes.APPLICATION_MPD)
            C.CONTENT_TYPE_SS -> item.setMimeType(MimeTypes.APPLICATION_SS)
        }
        hasExternalSubtitles = subtitleTracks.isNotEmpty()
        if (!subtitlesDisabled && subtitleTracks.isNotEmpty()) {
            item.setSubtitleConfigurations(
                subtitleTracks.map { track ->
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.url))
                        .setId(track.id)
                        .setLanguage(track.language)
                        .setLabel(track.label)
                        .setMimeType(subtitleMimeType(track.url))
                        .build()
                },
            )
        }
        val factory = DefaultMediaSourceFactory(dataSourceFactory)
        val drm = buildDrmSessionManager(drmType, licenseServerUrl, drmHeaders, drmKeysExo, drmKeysHex, httpFactory)
        if (drm != null) factory.setDrmSessionManagerProvider { drm }
        return factory.createMediaSource(item.build())
    }

    private fun buildDrmSessionManager(
        drmType: String?,
        licenseServerUrl: String?,
        drmHeaders: Map<String, String>?,
        drmKeysExo: String?,
        drmKeysHex: String?,
        httpFactory: HttpDataSource.Factory,
    ): DefaultDrmSessionManager? {
        val type = drmType?.lowercase(Locale.ROOT) ?: return null
        return when {
            type.contains("clearkey") && !drmKeysExo.isNullOrBlank() ->
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(LocalMediaDrmCallback(drmKeysExo.toByteArray(Charsets.UTF_8)))
            !licenseServerUrl.isNullOrBlank() -> {
                val uuid = when {
                    type.contains("widevine") -> C.WIDEVINE_UUID
                    type.contains("playready") -> C.PLAYREADY_UUID
                    else -> C.CLEARKEY_UUID
                }
                val callback = HttpMediaDrmCallback(licenseServerUrl, httpFactory)
                drmHeaders?.forEach { (k, v) -> callback.setKeyRequestProperty(k, v) }
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(callback)
            }
            else -> {
                if (!drmKeysHex.isNullOrBlank()) Timber.w("ExoPlayerManager: %s keys without a licence server", type)
                null
            }
        }
    }

    /** Bearer header for hosts in allowedHosts, empty for any other host. */
    fun getAuthHeaders(host: String?, allowedHosts: Set<String>): Map<String, String> {
        val normalized = host?.lowercase(Locale.ROOT) ?: return emptyMap()
        if (normalized !in allowedHosts) return emptyMap()
        val token = tokenStore.getAccessToken() ?: return emptyMap()
        return mapOf("Authorization" to "Bearer $token")
    }

    /** Media3 content type from the Content-Type or the URL path, null when neither tells. */
    fun guessManifestType(url: String, contentType: String?): Int? {
        val mime = contentType?.lowercase(Locale.ROOT).orEmpty()
        val path = url.substringBefore('?').lowercase(Locale.ROOT)
        return when {
            mime.contains("mpegurl") || path.endsWith(".m3u8") -> C.CONTENT_TYPE_HLS
            mime.contains("dash+xml") || path.endsWith(".mpd") -> C.CONTENT_TYPE_DASH
            mime.contains("vnd.ms-sstr") || path.endsWith(".ism") || path.endsWith("/manifest") -> C.CONTENT_TYPE_SS
            mime.startsWith("video/") || mime.startsWith("audio/") -> C.CONTENT_TYPE_OTHER
            contentType == null && Regex("\\.(mp4|mkv|webm|ts|mp3|aac|m4a|mov)$").containsMatchIn(path) -> C.CONTENT_TYPE_OTHER
            contentType != null -> C.CONTENT_TYPE_OTHER
            else -> null
        }
    }

    /** Wraps the source in an AdsMediaSource when an ad tag is set (the IMA ads loader made on first use). */
    fun wrapWithAdsSource(source: MediaSource): MediaSource {
        val tag = adTagUrl ?: return source
        val loader = adsLoader ?: ImaAdsLoader.Builder(appContext)
            .setAdEventListener(AdEventHandler(this))
            .setAdErrorListener(AdErrorHandler(this))
            .build().also { adsLoader = it }
        return AdsMediaSource(
            source,
            androidx.media3.datasource.DataSpec(Uri.parse(tag)),
            tag,
            DefaultMediaSourceFactory(appContext),
            loader,
            { null },
        )
    }

    /** Runs the first-frame check (PlayerTask kind 0). */
    fun notifyHasTracksReady() {
        PlayerTask(this, 0).run()
    }

    /** Rebuilds the current source on a new player, keeping position and play state. */
    fun retryPlayback() {
        val request = currentSourceRequest ?: return
        val player = exoPlayer
        val position = if (isLiveStream) 0L else player?.currentPosition ?: 0L
        val wasPlaying = player?.playWhenReady ?: true
        val params = trackSelector?.parameters
        loadJob?.cancel()
        loadJob = scope.launch {
            RetryPlaybackWithCurrentSource(this@ExoPlayerManager, suspend { request() as MediaSource }, params, position, wasPlaying).run()
        }
    }

    /** Restarts the live source on a new player at the live edge. */
    fun reloadLiveStream() {
        val request = currentSourceRequest ?: return
        val params = trackSelector?.parameters
        loadJob?.cancel()
        loadJob = scope.launch {
            ReloadLiveStreamFromScratch(this@ExoPlayerManager, suspend { request() as MediaSource }, params).run()
        }
    }

    /** Starts the player again after audio focus was denied (RetryStartAfterDeniedAudioFocus). */
    suspend fun resumeWithAudioFocus(player: ExoPlayer) {
        if (player != exoPlayer) return
        RetryStartAfterDeniedAudioFocus(this, 0L).run()
    }

    /** Final error: reports it and writes the message into the playback state. */
    fun handlePlaybackError(error: PlaybackException) {
        sendTelemetryEvent(error.errorCodeName, error.message, getHttpStatusCode(error), "fatal")
        val message = if (error.errorCode in PlaybackException.ERROR_CODE_DECODER_INIT_FAILED..PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED) {
            appContext.getString(R.string.player_codec_not_supported)
        } else {
            appContext.getString(R.string.player_playback_error)
        }
        playbackStateFlow.value = playbackStateFlow.value.copy(isLoading = false, isBuffering = false, error = message)
    }

    /** HTTP status of the first HTTP error in the cause chain, if any. */
    fun getHttpStatusCode(error: PlaybackException): Int? =
        generateSequence<Throwable>(error) { it.cause }
            .filterIsInstance<HttpDataSource.InvalidResponseCodeException>()
            .firstOrNull()
            ?.responseCode

    /** Logs a playback incident with its code, message, HTTP status and recovery step. */
    fun sendTelemetryEvent(code: String?, message: String?, httpStatus: Int? = null, progressContext: String? = null) {
        Timber.w(
            "ExoPlayerManager telemetry: code=%s status=%s step=%s live=%s message=%s",
            code, httpStatus, progressContext, isLiveStream, message,
        )
    }

    /** Re-reads the duration of the current item. */
    fun updateDurationFromPlayer() {
        val d = exoPlayer?.contentDuration ?: return
        if (d != C.TIME_UNSET && d >= 0L) {
            durationFlow.value = d
            playbackStateFlow.value = playbackStateFlow.value.copy(duration = d)
        }
    }

    /** Copies position, buffered share and duration from the player into the flows. */
    fun updatePlaybackPosition() {
        val player = exoPlayer ?: return
        positionFlow.value = player.contentPosition
        bufferingPercentFlow.value = player.bufferedPercentage
        updateDurationFromPlayer()
    }

    /** Content position in ms of the current player, 0 without one. */
    fun getCurrentPosition(): Long = exoPlayer?.contentPosition ?: 0L

    /** Selects a video quality now, or once video tracks exist. */
    fun selectVideoTrack(track: VideoTrack) {
        val player = exoPlayer
        val selector = trackSelector
        val groups = player?.currentTracks?.groups
        if (player == null || selector == null || groups == null || groups.none { it.type == C.TRACK_TYPE_VIDEO }) {
            pendingVideoTrack = track
            return
        }
        if (track.groupIndex !in groups.indices) return
        val group = groups[track.groupIndex]
        if (group.type != C.TRACK_TYPE_VIDEO || track.trackIndex !in 0 until group.length) return
        selector.setParameters(
            selector.buildUponParameters()
                .setMaxVideoBitrate(Int.MAX_VALUE)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.trackIndex))
                .build(),
        )
        videoOverrideApplied = true
    }

    /** Preferred audio language: the one saved in settings, else ("system" or none) the app's locale language. */
    fun resolvePreferredAudioLanguage(): String? =
        userPreferences.cachedLanguageCode?.takeIf { it.isNotBlank() && it != "system" }
            ?: appContext.resources.configuration.locales.get(0)?.language?.takeIf { it.isNotBlank() }

    /** Drops the playlist metadata (title/artwork) left over from the ads. */
    fun clearContentBrandingMetadata() {
        exoPlayer?.playlistMetadata = MediaMetadata.EMPTY
    }

    /** Plays (re-preparing an idle or failed player). */
    fun play() {
        val player = exoPlayer ?: return
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        if (player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition()
        player.play()
    }

    /** Pauses. */
    fun pause() {
        exoPlayer?.pause()
    }

    /** Pauses when set to play (also while it buffers), plays when paused. */
    fun togglePlayPause() {
        val player = exoPlayer ?: return
        if (player.playWhenReady) pause() else play()
    }

    /** Seeks to positionMs and updates the position flow; a source still being built starts there. */
    fun seekTo(positionMs: Long) {
        if (loadJob?.isActive == true) pendingSeekMs = positionMs.coerceAtLeast(0L)
        val player = exoPlayer ?: return
        player.seekTo(positionMs.coerceAtLeast(0L))
        positionFlow.value = positionMs.coerceAtLeast(0L)
    }

    /** Stops loading and playing; the player is kept. */
    fun stop() {
        loadJob?.cancel()
        cancelJobs()
        exoPlayer?.stop()
    }

    /** Clears the error of the playback state. */
    fun clearError() {
        playbackStateFlow.value = playbackStateFlow.value.copy(error = null)
    }

    /** Stops, releases the player and clears the source and state. */
    fun reset() {
        loadJob?.cancel()
        cancelJobs()
        dropPlayer()
        currentMediaRequest = null
        currentSourceRequest = null
        adTagUrl = null
        pendingVideoTrack = null
        videoOverrideApplied = false
        hasStartedPlayback = false
        retryScheduled = false
        isLiveStream = false
        playbackStateFlow.value = PlayerState()
        positionFlow.value = 0L
        durationFlow.value = 0L
        bufferingPercentFlow.value = 0
        videoSizeFlow.value = VideoSize.UNKNOWN
        errorFlow.value = null
    }

    private fun cancelJobs() {
        resolveJob?.cancel()
        sourceSwitchJob?.cancel()
        timeoutJob?.cancel()
        reloadJob?.cancel()
        probeJob?.cancel()
        retryHandler?.removeCallbacksAndMessages(null)
        retryHandler = null
    }

    private fun dropPlayer() {
        val player = exoPlayer ?: return
        adsLoader?.setPlayer(null)
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        player.release()
        exoPlayer = null
        trackSelector = null
        playerGeneration.value += 1
    }

    private fun buildHeaders(
        userAgent: String?,
        referer: String?,
        origin: String?,
        customHeaders: String?,
    ): LinkedHashMap<String, String> {
        val headers = LinkedHashMap<String, String>()
        if (!customHeaders.isNullOrBlank()) {
            val json = runCatching { JSONObject(customHeaders) }.getOrNull()
            if (json != null) {
                json.keys().forEach { key -> json.optString(key).takeIf { it.isNotEmpty() }?.let { headers[key] = it } }
            } else {
                customHeaders.lines().forEach { line ->
                    val name = line.substringBefore(':', "").trim()
                    if (name.isNotEmpty()) headers[name] = line.substringAfter(':').trim()
                }
            }
        }
        if (!referer.isNullOrBlank() && headers.keys.none { it.equals("Referer", true) }) headers["Referer"] = referer
        if (!origin.isNullOrBlank() && headers.keys.none { it.equals("Origin", true) }) headers["Origin"] = origin
        headers["User-Agent"] = userAgent?.takeIf { it.isNotBlank() } ?: DEFAULT_USER_AGENT
        return headers
    }

    private fun subtitleMimeType(url: String): String {
        val path = url.substringBefore('?').lowercase(Locale.ROOT)
        return when {
            path.endsWith(".srt") -> MimeTypes.APPLICATION_SUBRIP
            path.endsWith(".ass") || path.endsWith(".ssa") -> MimeTypes.TEXT_SSA
            path.endsWith(".ttml") || path.endsWith(".xml") -> MimeTypes.APPLICATION_TTML
            else -> MimeTypes.TEXT_VTT
        }
    }

    /** Ends of a live stream within windowMs of each other; more than maxRetries gives up. */
    class LiveEndedTracker {
        /** Ends counted in the current run. */
        var count = 0

        /** elapsedRealtime of the last end. */
        var lastEndedAt = 0L

        /** Longest gap between ends of one run, in ms. */
        val windowMs = 30_000L

        /** Ends tolerated in one run. */
        val maxRetries = 3
    }

    companion object {
        /** Uninterrupted playback after which the VOD retry counters reset. */
        const val VOD_HEALTHY_PLAYBACK_RESET_MS = 30_000L

        /** User agent sent when a stream names none. */
        const val DEFAULT_USER_AGENT = "AlsaRio-Android"

        /** Starts the given source on the current player (creating one when needed). */
        @JvmStatic
        fun startPlaybackWithSource(manager: ExoPlayerManager, source: MediaSource) {
            val player = manager.exoPlayer ?: manager.createPlayer().also { manager.exoPlayer = it }
            player.stop()
            val startMs = manager.pendingSeekMs.also { manager.pendingSeekMs = null }
            if (startMs != null) player.setMediaSource(manager.wrapWithAdsSource(source), startMs)
            else player.setMediaSource(manager.wrapWithAdsSource(source))
            manager.adsLoader?.setPlayer(player)
            player.prepare()
            player.playWhenReady = true
            manager.hasStartedPlayback = false
            manager.retryScheduled = false
            manager.retryHandler?.removeCallbacksAndMessages(null)
            val handler = Handler(Looper.getMainLooper())
            manager.retryHandler = handler
            handler.postDelayed({ manager.notifyHasTracksReady() }, 6000L)
        }

        /** Maximum video bitrate for a quality preference ("auto"/null: no cap). */
        @JvmStatic
        fun qualityToBitrate(quality: String?): Int = when (quality?.lowercase(Locale.ROOT)) {
            "2160p", "4k" -> 20_000_000
            "1080p", "high" -> 8_000_000
            "720p", "medium" -> 4_000_000
            "480p", "low" -> 1_500_000
            "360p" -> 800_000
            else -> Int.MAX_VALUE
        }

        /** Re-prepares a player left idle or failed after a track change. */
        @JvmStatic
        fun recoverPlayer(player: ExoPlayer) {
            if (player.playerError != null || player.playbackState == Player.STATE_IDLE) {
                player.prepare()
            }
        }
    }
}
