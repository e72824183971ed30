/*
 * The app's libmpv engine, used beside Media3 for streams that the settings or a failover send to
 * mpv. It creates the mpv core once, registers MpvEventObserver for the pause, hardware-decoder,
 * position and duration properties, and loads streams with their HTTP header fields (the bearer
 * token only for internal streams). A stream asked for before the video surface exists waits in
 * pendingUrl until MpvSurfaceCallback attaches one. The end-of-file recovery lives in
 * MpvEventObserver, which reads and writes the counters and flags kept here; audio focus changes go
 * through AudioFocusListener.
 */
package app.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.domain.model.AudioTrack
import com.alsario.phone.domain.model.SubtitleOption
import dev.jdtech.mpv.MPVLib
import timber.log.Timber

class MpvPlayerManager(
    context: Context,
    /** Token store; its access token is sent with internal streams. */
    @JvmField val tokenStore: TokenManager,
) {
    /** Application context, for the mpv core and the audio manager. */
    private val appContext: Context = context.applicationContext ?: context

    /** Main-thread handler of the deferred starts and retries. */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** The system audio manager, looked up on first use. */
    @JvmField val audioManager: Lazy<AudioManager?> = lazy {
        appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /** Focus request held while mpv plays (API 26+). */
    @JvmField var focusRequest: AudioFocusRequest? = null

    /** True while the audio focus is held. */
    @JvmField var hasAudioFocus = false

    /** Marker for resuming when the focus comes back after a transient loss. */
    @JvmField var seekDone = false

    /** True once the mpv core is created and initialized. */
    var isInitialized = false

    /** True while the event observer is registered, so mpv properties may be read and written. */
    @JvmField var observing = false

    /** True while a video surface is attached. */
    var isSurfaceAttached = false

    /** Stream asked for before a surface existed, started when one is attached. */
    var pendingUrl: String? = null

    /** Headers of [pendingUrl]. */
    var pendingHeaders: Map<String, String> = emptyMap()

    /** Counts load requests; a deferred start built for an older request does nothing. */
    @JvmField var requestId = 0

    /** URL of the current stream. */
    var streamUrl: String? = null

    /** HTTP headers sent with the current stream. */
    var requestHeaders: Map<String, String> = emptyMap()

    /** True for live streams, which reconnect on end of file instead of the VOD recovery. */
    var noAuthRefresh = false

    /** Value of the hwdec option; "no" means software decoding was chosen on purpose. */
    var hwdecOption = "auto"

    /** True while mpv is paused. */
    @JvmField var paused = false

    /** True once the current file is loaded and can be seeked. */
    @JvmField var seekable = false

    /** True from a load request until its end of file. */
    var preparing = false

    /** True when the next end of file belongs to the file being replaced and is skipped. */
    var lastPreparing = false

    /** True once the software-decoding fallback was reported for this file. */
    var fileReady = false

    /** VOD retries used since the last healthy playback. */
    var errorCount = 0

    /** Live reconnects used for the current stream. */
    var retryCount = 0

    /** True once the VOD fallback (onPlaybackFallback) was handed the stream. */
    var fileLoaded = false

    /** True once the VOD recovery gave up or fell back; later ends of file are ignored. */
    @JvmField var initialized = false

    /** Position to seek to once the file is loaded. */
    var pendingSeekMs: Long? = null

    /** Last reported position in ms. */
    var lastPosition = 0L

    /** Last reported duration in ms. */
    var lastDuration = 0L

    /** Pending reset of the VOD retry counters after healthy playback. */
    var pendingRunnable: Runnable? = null

    /** Pending VOD retry from the last position. */
    var pendingStartRunnable: Runnable? = null

    /** Receives the position in ms. */
    var onPositionChanged: ((Long) -> Unit)? = null

    /** Receives the duration in ms. */
    var onDurationChanged: ((Long) -> Unit)? = null

    /** Receives whether mpv is playing. */
    @JvmField var onPlayingChanged: ((Boolean) -> Unit)? = null

    /** Receives playback failures. */
    var onError: ((Exception) -> Unit)? = null

    /** Called once when mpv falls back from hardware to software decoding. */
    var onHwDecodeFailed: (() -> Unit)? = null

    /** Called when a file is loaded. */
    var onFileLoaded: (() -> Unit)? = null

    /** Called with the stream URL when VOD retries are used up, to get a fresh URL. */
    var onPlaybackFallback: ((String) -> Unit)? = null

    /** Called when the track list changed (e.g. an external subtitle was added). */
    var onTracksChanged: (() -> Unit)? = null

    private val observer = MpvEventObserver(this)

    /** The mpv header option for the current stream's headers. */
    val headerFieldsOption: String
        get() = formatHeaderFields(requestHeaders)

    /** Creates and initializes the mpv core and starts observing it; failures go to onError. */
    fun initialize() {
        if (isInitialized || !supportsMpv()) return
        try {
            MPVLib.create(appContext)
            MPVLib.setOptionString("vo", "gpu")
            MPVLib.setOptionString("gpu-context", "android")
            MPVLib.setOptionString("hwdec", hwdecOption)
            MPVLib.setOptionString("hwdec-codecs", "all")
            MPVLib.setOptionString("ao", "audiotrack,opensles")
            MPVLib.setOptionString("cache", "yes")
            MPVLib.setOptionString("keep-open", "no")
            MPVLib.init()
            MPVLib.addObserver(observer)
            MPVLib.observeProperty("pause", MPVLib.MPV_FORMAT_FLAG)
            MPVLib.observeProperty("hwdec-current", MPVLib.MPV_FORMAT_STRING)
            MPVLib.observeProperty("time-pos", MPVLib.MPV_FORMAT_DOUBLE)
            MPVLib.observeProperty("duration", MPVLib.MPV_FORMAT_DOUBLE)
            isInitialized = true
            observing = true
        } catch (e: Throwable) {
            Timber.e(e, "MpvPlayerManager: could not initialize mpv")
            isInitialized = false
            observing = false
            onError?.invoke(toException(e))
        }
    }

    /**
     * Plays a new stream: live streams (isHeartbeatUrl) reconnect on end of file; internal streams
     * get the bearer token, added on the main thread by a HeaderUpdateTask.
     */
    fun play(
        streamUrl: String,
        headers: Map<String, String> = emptyMap(),
        isHeartbeatUrl: Boolean = false,
        isInternalStream: Boolean = false,
    ) {
        if (!isInternalStream) {
            loadStream(streamUrl, headers, isHeartbeatUrl)
            return
        }
        if (!isInitialized) initialize()
        if (!isInitialized) return
        if (streamUrl != this.streamUrl) resetRecovery()
        this.streamUrl = streamUrl
        noAuthRefresh = isHeartbeatUrl
        val id = ++requestId
        handler.post(HeaderUpdateTask(id, this, null, headers, streamUrl, tokenStore.getAccessToken()))
    }

    /** Loads a stream with the given headers; a stream other than the current one starts afresh. */
    fun loadStream(
        streamUrl: String,
        externalHeaders: Map<String, String> = emptyMap(),
        isLive: Boolean = noAuthRefresh,
    ) {
        if (!isInitialized) initialize()
        if (!isInitialized) return
        if (streamUrl != this.streamUrl) resetRecovery()
        this.streamUrl = streamUrl
        noAuthRefresh = isLive
        requestId++
        startPlayback(streamUrl, externalHeaders)
    }

    /** Starts url now, or keeps it pending until a surface is attached. */
    fun startPlayback(url: String, headers: Map<String, String>) {
        if (!isInitialized) return
        if (!isSurfaceAttached) {
            pendingUrl = url
            pendingHeaders = headers
            return
        }
        requestHeaders = headers
        // A file still loaded or loading ends when replaced; that end of file is not a failure.
        lastPreparing = preparing || seekable
        preparing = true
        seekable = false
        fileReady = false
        try {
            MPVLib.setOptionString("http-header-fields", formatHeaderFields(headers))
            headers.entries.firstOrNull { it.key.equals("User-Agent", ignoreCase = true) }
                ?.let { MPVLib.setOptionString("user-agent", it.value) }
            requestAudioFocus()
            MPVLib.command(arrayOf("loadfile", url, "replace"))
            MPVLib.setPropertyBoolean("pause", false)
            paused = false
        } catch (e: Exception) {
            Timber.e(e, "MpvPlayerManager: could not load the stream")
            preparing = false
            onError?.invoke(e)
        }
    }

    /** Retries url (if still current) with the current headers, seeking to resumeMs once loaded. */
    fun retryFrom(url: String, resumeMs: Long?) {
        if (streamUrl != url) return
        if (resumeMs != null && resumeMs > 0) pendingSeekMs = resumeMs
        startPlayback(url, requestHeaders)
    }

    /** Clears the VOD retry counters after a stretch of healthy playback. */
    fun resetVodRecovery() {
        pendingRunnable = null
        errorCount = 0
        fileLoaded = false
        initialized = false
    }

    /** Starts the current stream again, VOD at the last position. */
    fun reload() {
        val url = streamUrl ?: return
        if (!noAuthRefresh && lastPosition > 0) pendingSeekMs = lastPosition
        startPlayback(url, requestHeaders)
    }

    /** Pauses when playing, plays when paused. */
    fun togglePause() {
        if (!observing) return
        val pause = !paused
        runCatching { MPVLib.setPropertyBoolean("pause", pause) }
            .onFailure { onError?.invoke(toException(it)); return }
        paused = pause
        onPlayingChanged?.invoke(!pause)
    }

    /** Pauses playback. */
    fun pause() {
        if (!observing) return
        runCatching { MPVLib.setPropertyBoolean("pause", true) }
        paused = true
        onPlayingChanged?.invoke(false)
    }

    /** Seeks to positionMs, or once the file is loaded when it is not seekable yet. */
    fun seekTo(positionMs: Long) {
        if (!observing) return
        if (!seekable) {
            pendingSeekMs = positionMs
            return
        }
        runCatching { MPVLib.command(arrayOf("seek", (positionMs / 1000.0).toString(), "absolute")) }
            .onFailure { onError?.invoke(toException(it)) }
        lastPosition = positionMs
    }

    /** Stops playback, drops pending starts and retries, and gives the audio focus up. */
    fun stop() {
        requestId++
        handler.removeCallbacksAndMessages(null)
        pendingRunnable = null
        pendingStartRunnable = null
        pendingUrl = null
        pendingHeaders = emptyMap()
        streamUrl = null
        if (observing) runCatching { MPVLib.command(arrayOf("stop")) }
        seekable = false
        preparing = false
        lastPreparing = false
        paused = false
        pendingSeekMs = null
        abandonAudioFocus()
    }

    /** Takes the video surface away from mpv. */
    fun detachSurface() {
        if (isInitialized) runCatching { MPVLib.detachSurface() }
        isSurfaceAttached = false
    }

    /** Audio tracks of the current file, from mpv's track list. */
    fun getAudioTracks(): List<AudioTrack> {
        if (!observing) return emptyList()
        return getTracks("audio").mapIndexed { n, track ->
            val language = getStringProperty("track-list/${track.index}/lang")
            val label = getStringProperty("track-list/${track.index}/title") ?: language ?: "Audio ${n + 1}"
            AudioTrack(n, track.index, track.id, language ?: "und", label, isTrackSelected(track.index))
        }
    }

    /** Subtitle tracks of the current file, from mpv's track list. */
    fun getSubtitleTracks(): List<SubtitleOption> {
        if (!observing) return emptyList()
        return getTracks("sub").mapIndexed { n, track ->
            val language = getStringProperty("track-list/${track.index}/lang")
            val label = getStringProperty("track-list/${track.index}/title") ?: language ?: "Subtitle ${n + 1}"
            SubtitleOption(n, track.index, track.id, language ?: "und", label, isTrackSelected(track.index))
        }
    }

    private fun resetRecovery() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingStartRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        pendingStartRunnable = null
        errorCount = 0
        retryCount = 0
        fileLoaded = false
        initialized = false
        pendingSeekMs = null
        lastPosition = 0L
        lastDuration = 0L
    }

    private fun requestAudioFocus() {
        if (hasAudioFocus || Build.VERSION.SDK_INT < 26) return
        val manager = audioManager.value ?: return
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build(),
            )
            .setOnAudioFocusChangeListener(AudioFocusListener(this), handler)
            .build()
        focusRequest = request
        hasAudioFocus = manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            focusRequest?.let { request -> audioManager.value?.abandonAudioFocusRequest(request) }
        }
        focusRequest = null
        hasAudioFocus = false
    }

    companion object {
        /** ABIs the libmpv binaries are built for. */
        private val MPV_ABIS = setOf("arm64-v8a", "armeabi-v7a", "x86", "x86_64")

        /** True when this device's ABI has a libmpv build. */
        @JvmStatic
        fun supportsMpv(): Boolean = Build.SUPPORTED_ABIS.orEmpty().any { it in MPV_ABIS }

        /** headers with an Authorization: Bearer entry for token, when there is one. */
        @JvmStatic
        fun withAuthHeader(token: String?, headers: Map<String, String>): Map<String, String> =
            buildHeaders(token?.takeIf { it.isNotBlank() }?.let { "Bearer $it" }, headers)

        /** headers with authHeader as their Authorization entry, when given. */
        @JvmStatic
        fun buildHeaders(authHeader: String?, headers: Map<String, String>): Map<String, String> {
            val result = LinkedHashMap(headers.filterKeys { authHeader == null || !it.equals("Authorization", true) })
            if (authHeader != null) result["Authorization"] = authHeader
            return result
        }

        /** mpv's http-header-fields list: "Name: value" items, commas and backslashes escaped. */
        @JvmStatic
        fun formatHeaderFields(headers: Map<String, String>): String =
            headers.entries.joinToString(",") { (name, value) ->
                "$name: $value".replace("\\", "\\\\").replace(",", "\\,")
            }

        /** Entries (list position and mpv id) of the given type in mpv's track list. */
        @JvmStatic
        fun getTracks(type: String): List<TrackEntry> {
            val count = getIntProperty("track-list/count") ?: return emptyList()
            return (0 until count).mapNotNull { i ->
                if (getStringProperty("track-list/$i/type") != type) return@mapNotNull null
                getIntProperty("track-list/$i/id")?.let { TrackEntry(i, it) }
            }
        }

        /** An int property, or null when mpv has none or fails. */
        @JvmStatic
        fun getIntProperty(name: String): Int? = runCatching { MPVLib.getPropertyInt(name) }.getOrNull()

        /** A string property, or null when mpv has none or fails. */
        @JvmStatic
        fun getStringProperty(name: String): String? = runCatching { MPVLib.getPropertyString(name) }.getOrNull()

        /** The failure as an Exception for onError. */
        @JvmStatic
        fun toException(error: Throwable): Exception = error as? Exception ?: RuntimeException(error)

        private fun isTrackSelected(index: Int): Boolean =
            runCatching { MPVLib.getPropertyBoolean("track-list/$index/selected") }.getOrNull() == true
    }
}
