/*
 * The player screen of the player routes (PlayerDestination and its siblings call
 * PlayerControls.PlayerScreen). It shows the Exo player's video surface (mpv's own surface when
 * the view model plays through mpv, an embedded web page when the stream is one), the title (or,
 * for a live channel, the programme on now), the position and the controls: back, lock, aspect,
 * seek back, play/pause, seek forward, the audio, subtitle and quality pickers, and the cast button
 * with the casting overlay while a TV plays. A tap toggles the controls; AutoHideControlsWatcher
 * hides them three seconds after the last touch while playing unlocked.
 * Over the player come the access prompts (connection limit, playback notice, PIN), the
 * next-episode button with its countdown near an episode's end, and the issue report dialog.
 * Leaving the screen releases the player, and the app going to the background or coming back is
 * passed on to the view model.
 */
@file:JvmName("PlayerControls")

package com.alsario.phone.presentation.screens.player

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.ReportIssueDialog
import com.alsario.phone.presentation.player.ConnectionLimitDialog
import com.alsario.phone.presentation.player.PlaybackNoticeDialog
import kotlinx.coroutines.delay
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.cast.ui.CastRouteButton
import app.cast.ui.CastingOverlay
import app.player.MpvPlayerManager
import com.alsario.phone.presentation.player.ExoPlayerManager

/**
 * The player screen. [onNavigateBack] leaves it (after the player is released),
 * [onNavigateToPackages] opens the packages screen; [isDrama] comes from the route.
 */
@Composable
fun PlayerScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPackages: () -> Unit,
    viewModel: PlayerViewModel = hiltViewModel(),
    playerManager: ExoPlayerManager,
    mpvPlayerManager: MpvPlayerManager,
    isDrama: Boolean = false,
) {
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // A new player generation means a new ExoPlayer instance to bind to the surface.
    val generation by playerManager.playerGeneration.collectAsState()
    // Exo's position comes from its manager's flow; mpv reports its own into uiState.
    val exoPosition by viewModel.playbackPosition.collectAsState()
    val isMpv = uiState.playerType == PlayerViewModel.PLAYER_MPV
    // The position that the time label shows and the next-episode offer counts from.
    val position = if (isMpv) uiState.currentPosition else exoPosition
    var fill by remember { mutableStateOf(false) }
    // What the open issue report is about (movie, episode or channel), or null while none is open.
    var reportTarget by remember { mutableStateOf<IssueReportTarget?>(null) }
    // Time of the last touch on the screen or a control: each one restarts the hide timer.
    val lastInteraction = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(uiState.areControlsVisible, uiState.areControlsLocked, uiState.isPlaying) {
        AutoHideControlsWatcher(uiStateHolder, lastInteraction, viewModel).invoke(this)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // A cast failure's message is shown once as a toast.
    val castMessageState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(uiState.castMessage, block = CastMessageToast(castMessageState, context, viewModel))

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> viewModel.onAppBackgrounded()
                Lifecycle.Event.ON_START -> viewModel.onAppForegrounded()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            viewModel.releasePlayer()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable { lastInteraction.longValue = System.currentTimeMillis(); viewModel.toggleControls() },
    ) {
        // Embedded (web) playback: the page plays in a WebView instead of either engine.
        uiState.embedUrl?.let { url ->
            EmbedPlayerScreen(url = url, onClose = { viewModel.releasePlayer(); onNavigateBack() })
            return@Box
        }
        // mpv draws on its own surface; MpvSurfaceCallback attaches it and starts the pending stream.
        if (uiState.playerType == PlayerViewModel.PLAYER_MPV) AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context -> SurfaceView(context).apply { holder.addCallback(MpvSurfaceCallback(mpvPlayerManager)) } },
        ) else AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                PlayerView(context).apply {
                    useController = false
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            },
            update = { view ->
                if (generation >= 0) view.player = playerManager.exoPlayer
                view.resizeMode = if (fill) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
            },
        )
        uiState.currentSubtitleText?.takeIf { it.isNotBlank() }?.let { cue ->
            Text(cue, color = Color.White, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 72.dp))
        }
        if (uiState.isLoading || uiState.isBuffering) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        uiState.error?.let { error ->
            Text(error, color = Color.White, modifier = Modifier.align(Alignment.Center).padding(16.dp))
        }
        if (uiState.isCasting) {
            val castState by viewModel.castState.collectAsState()
            CastingOverlay(
                state = castState,
                deviceName = uiState.castDeviceName,
                onPlayPause = viewModel::toggleCastPlayPause,
                onSeekTo = viewModel::seekCastTo,
                onStop = viewModel::stopCasting,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        if (uiState.areControlsVisible) {
            Column(modifier = Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.SpaceBetween) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    IconButton(onClick = { viewModel.releasePlayer(); onNavigateBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        Text(uiState.title ?: uiState.channelName.orEmpty(), color = Color.White)
                        // Live: the programme on now under the channel's name.
                        uiState.currentProgram?.takeIf { uiState.isLiveTV }?.let { Text(it.title, color = Color.White) }
                    }
                    if (uiState.isCastable) CastRouteButton()
                    if (!uiState.areControlsLocked) {
                        IconButton(onClick = { reportTarget = viewModel.issueReportTarget() }) {
                            Icon(Icons.Filled.Flag, contentDescription = "Report issue", tint = Color.White)
                        }
                    }
                    IconButton(onClick = { viewModel.toggleControlsLock() }) {
                        Icon(if (uiState.areControlsLocked) Icons.Filled.Lock else Icons.Filled.LockOpen, contentDescription = "Lock", tint = Color.White)
                    }
                    if (!uiState.areControlsLocked) {
                        IconButton(onClick = { fill = !fill }) {
                            Icon(Icons.Filled.AspectRatio, contentDescription = "Aspect", tint = Color.White)
                        }
                        IconButton(onClick = { viewModel.showAudioSelector() }) {
                            Icon(Icons.Filled.Audiotrack, contentDescription = "Audio", tint = Color.White)
                        }
                        IconButton(onClick = { viewModel.showSubtitleSelector() }) {
                            Icon(Icons.Filled.Subtitles, contentDescription = "Subtitles", tint = Color.White)
                        }
                        if (!uiState.isLiveTV) {
                            IconButton(onClick = { viewModel.showQualitySelector() }) {
                                Icon(Icons.Filled.HighQuality, contentDescription = "Quality", tint = Color.White)
                            }
                        }
                    }
                }
                if (!uiState.areControlsLocked) {
                    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        if (!uiState.isLiveTV) {
                            IconButton(onClick = { viewModel.seekBackward() }) {
                                Icon(Icons.Filled.FastRewind, contentDescription = "Seek back", tint = Color.White)
                            }
                        }
                        IconButton(onClick = { viewModel.togglePlayPause() }) {
                            Icon(if (uiState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = "Play/pause", tint = Color.White)
                        }
                        if (!uiState.isLiveTV) {
                            IconButton(onClick = { viewModel.seekForward() }) {
                                Icon(Icons.Filled.FastForward, contentDescription = "Seek forward", tint = Color.White)
                            }
                        }
                    }
                    if (!uiState.isLiveTV) {
                        Text("${formatTime(position)} / ${formatTime(uiState.duration)}", color = Color.White)
                    }
                }
            }
        }
        // Near an episode's end the next one is offered, and played when the countdown runs out.
        val next = uiState.nextEpisode
        if (next != null && uiState.duration > 0 && uiState.duration - position <= NEXT_EPISODE_OFFER_MS) {
            var secondsLeft by remember(next) { mutableStateOf(NEXT_EPISODE_COUNTDOWN_SECONDS) }
            LaunchedEffect(next) {
                while (secondsLeft > 0) {
                    delay(1_000)
                    secondsLeft -= 1
                }
                viewModel.playNextEpisode()
            }
            Button(onClick = { viewModel.playNextEpisode() }, modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
                with(NextEpisodeButtonLambda) { invoke() }
                Text(" ($secondsLeft)")
            }
        }
        uiState.connectionLimit?.let { limit ->
            ConnectionLimitDialog(
                state = limit,
                onStopAndWatchHere = viewModel::stopConnectionAndWatchHere,
                onTryAgain = viewModel::playAgain,
                onClose = { viewModel.releasePlayer(); onNavigateBack() },
            )
        }
        uiState.playbackNotice?.let { notice ->
            PlaybackNoticeDialog(
                notice = notice,
                onPlayAgain = viewModel::playAgain,
                onSignIn = viewModel::signInAgain,
                onClose = { viewModel.releasePlayer(); onNavigateBack() },
                onOpenAccount = onNavigateToPackages,
            )
        }
        uiState.pinPrompt?.let { prompt ->
            var pin by remember { mutableStateOf("") }
            AlertDialog(
                onDismissRequest = { viewModel.releasePlayer(); onNavigateBack() },
                title = { Text("PIN") },
                text = {
                    Column {
                        OutlinedTextField(value = pin, onValueChange = { pin = it.filter(Char::isDigit).take(4) }, label = { Text("PIN") })
                        prompt.errorRes?.let { Text(overridableStringResource(it), color = Color.Red) }
                    }
                },
                confirmButton = {
                    TextButton(onClick = { viewModel.submitPlaybackPin(pin) }, enabled = !prompt.verifying && prompt.retryAfterSeconds <= 0) { Text("OK") }
                },
                dismissButton = { TextButton(onClick = { viewModel.releasePlayer(); onNavigateBack() }) { Text("Close") } },
            )
        }
        reportTarget?.let { target ->
            ReportIssueDialog(
                contentKind = target.contentKind,
                videoId = target.mediaContentId,
                episodeId = target.episodeId,
                onDismiss = { reportTarget = null },
            )
        }
        if (uiState.showAudioSelector) {
            TrackPicker("Audio", viewModel.getAudioTracks().map { it.displayName to it.isSelected }, viewModel::hideAudioSelector,
                onReset = viewModel::resetAudioTrack) { i -> viewModel.selectAudioTrack(viewModel.getAudioTracks()[i]) }
        }
        if (uiState.showSubtitleSelector) {
            TrackPicker("Subtitles", viewModel.getSubtitleTracks().map { it.displayName to it.isSelected }, viewModel::hideSubtitleSelector,
                resetLabel = "Off", onReset = viewModel::disableSubtitles) { i -> viewModel.selectSubtitleTrack(viewModel.getSubtitleTracks()[i]) }
        }
        if (uiState.showQualitySelector) {
            TrackPicker("Quality", viewModel.getVideoTracks().map { "${it.height}p" to it.isSelected }, viewModel::hideQualitySelector,
                onReset = viewModel::resetVideoTrack) { i -> viewModel.selectVideoTrack(viewModel.getVideoTracks()[i]) }
        }
    }
}

/**
 * One track list (audio, subtitles or quality) as a dialog: [resetLabel] first (automatic choice,
 * or subtitles off) calling [onReset], then each track by its label, the selected one marked; a
 * pick or a dismissal closes it through [onClose].
 */
@Composable
private fun TrackPicker(
    title: String,
    tracks: List<Pair<String, Boolean>>,
    onClose: () -> Unit,
    resetLabel: String = "Auto",
    onReset: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onClose) { Text("Close") } },
        title = { Text(title) },
        text = {
            Column {
                TextButton(onClick = { onReset(); onClose() }) { Text(resetLabel) }
                tracks.forEachIndexed { index, (label, selected) ->
                    TextButton(onClick = { onSelect(index); onClose() }) { Text(if (selected) "✓ $label" else label) }
                }
            }
        },
    )
}

/** How close to an episode's end the next episode is offered, in milliseconds. */
private const val NEXT_EPISODE_OFFER_MS = 30_000L

/** Seconds the next-episode offer counts down before the next episode plays. */
private const val NEXT_EPISODE_COUNTDOWN_SECONDS = 10

/** Milliseconds as m:ss, or h:mm:ss from an hour up. */
private fun formatTime(ms: Long): String {
    val total = (ms / 1000).coerceAtLeast(0)
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
