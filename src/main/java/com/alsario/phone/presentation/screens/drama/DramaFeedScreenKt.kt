/*
 * Shows a full-screen, vertically paged feed of drama episodes, driven by a DramaFeedViewModel and
 * one shared ExoPlayerManager. DramaFeedScreen collects the view model's flows and picks loading,
 * error, empty or pager content. It then layers a buffering spinner, an info overlay and
 * playback-access dialogs on top, in that drawing order. DramaFeedPager reports each settled page
 * back to the view model, and only the page whose index equals currentIndex hosts a
 * DramaVideoSurface, so one PlayerView is bound to the shared player at a time. Every way out of
 * the screen calls releasePlayer before onNavigateBack.
 */
@file:JvmName("DramaFeedScreenKt")
package com.alsario.phone.presentation.screens.drama

import android.app.Activity
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.player.PlaybackNoticeDialog
import app.player.PlaybackAccessCard
import com.alsario.phone.presentation.purchase.PurchaseRequiredDialog
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.flow.distinctUntilChanged
import app.compat.aspectRatioModifier as videoAspectRatio

/**
 * Vertical feed of drama episodes, one episode per page.
 *
 * @param onNavigateBack Called when the user leaves the feed.
 * @param onNavigateToCategory Called when the user chooses to browse from a playback notice.
 * @param viewModel Screen view model.
 * @param playerManager Shared [ExoPlayerManager] that owns the player.
 */
@Composable
fun DramaFeedScreen(
    onNavigateBack: () -> Unit,
    onNavigateToCategory: (() -> Unit)?,
    viewModel: DramaFeedViewModel = hiltViewModel(),
    playerManager: ExoPlayerManager,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes after, so values may jump when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Position and duration come from their own flows and are used only by the overlay's progress
    // bar, not by the pager.
    val playbackPosition by viewModel.playbackPosition.collectAsStateWithLifecycle()
    val dur by viewModel.duration.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The host view is needed below to get the window's insets controller.
    val hostView = LocalView.current

    // System back follows the same order as every other exit on this screen: stop playback first,
    // then navigate.
    BackHandler {
        viewModel.releasePlayer()
        onNavigateBack()
    }

    // Full-screen feed: hide the system bars while this screen is shown.
    DisposableEffect(Unit) {
        // If the context is not an Activity, window is null, and the ?. chain turns both hide and
        // show into no-ops, leaving the bars visible.
        val window = (context as? Activity)?.window
        val insetsController = window?.let { WindowCompat.getInsetsController(it, hostView) }
        insetsController?.hide(WindowInsetsCompat.Type.systemBars())
        // Keyed on Unit, so the bars are hidden once per entry and shown again only when the
        // screen leaves composition.
        onDispose { insetsController?.show(WindowInsetsCompat.Type.systemBars()) }
    }

    // Forward lifecycle changes so playback follows the host.
    DisposableEffect(lifecycleOwner) {
        // Only pause and resume are forwarded. Create, start, stop and destroy events are ignored.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> viewModel.onScreenBackgrounded()
                Lifecycle.Event.ON_RESUME -> viewModel.onScreenForegrounded()
                else -> Unit
            }
        }
        // Adding an observer replays events up to the current state, so a host that is already
        // resumed calls viewModel.onScreenForegrounded right after registration.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Keyed on lifecycleOwner: if the owner changes, the old observer is removed before one is
        // added to the new owner.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Make sure the shared player exists before the feed starts playing.
    LaunchedEffect(Unit) {
        // DramaVideoSurface runs the same null check, so whichever of the two runs first creates
        // the player, and the other reuses it.
        if (playerManager.exoPlayer == null) {
            playerManager.exoPlayer = playerManager.createPlayer()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Branch order decides priority. If isLoading is true, a pending error stays hidden, and
        // an error hides an empty list.
        when {
            uiState.isLoading -> {
                showLoading(
                    modifier = Modifier.align(Alignment.Center),
                    text = overridableStringResource(R.string.loading),
                )
            }
            uiState.error != null -> {
                showError(
                    message = uiState.error!!,
                    onRetry = viewModel::loadDrama,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            uiState.episodes.isEmpty() -> {
                showError(
                    message = overridableStringResource(R.string.drama_feed_no_episodes),
                    onRetry = viewModel::loadDrama,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            else -> {
                // Vertical pager, one episode per page
                DramaFeedPager(
                    state = uiState,
                    playerManager = playerManager,
                    onPageSettled = viewModel::onPageSettled,
                    onTogglePlayPause = viewModel::togglePlayPause,
                )
            }
        }

        // Buffering spinner
        if (uiState.isBuffering) {
            // Drawn after the content, so the spinner sits above the video or any other branch,
            // including the loading view.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ThemeColors.cyan,
            )
        }

        // Top/bottom overlay — episode info, progress, back button
        if (!uiState.isLoading && uiState.episodes.isNotEmpty()) {
            // getOrNull covers a currentIndex outside the list, and the episode number then falls
            // back to 0. The overlay still shows over an error view when episodes exist.
            val currentEpisode = uiState.episodes.getOrNull(uiState.currentIndex)
            DramaFeedOverlay(
                title = uiState.dramaTitle,
                episodeNumber = currentEpisode?.episodeNumber ?: 0,
                position = playbackPosition,
                duration = dur,
                onNavigateBack = {
                    viewModel.releasePlayer()
                    onNavigateBack()
                },
            )
        }

        // Shared playback access dialogs
        uiState.connectionLimit?.let { connectionLimit ->
            // The player's connection-limit dialog is not in the build yet, so the shared access
            // card shows the limit and the holders: tapping a stoppable one stops it and plays here.
            PlaybackAccessCard {
                Text(
                    text = connectionLimit.info.allowed?.let { overridableStringResource(R.string.playback_limit_body, it) }
                        ?: overridableStringResource(R.string.error_connection_limit_reached),
                    color = ThemeColors.lightGray,
                )
                connectionLimit.info.holders.forEach { holder ->
                    TextButton(
                        onClick = { holder.leaseId?.let(viewModel::stopConnectionAndWatchHere) },
                        enabled = connectionLimit.info.canStop && holder.leaseId != null && !connectionLimit.stopInFlight,
                    ) { Text(text = holder.label) }
                }
                TextButton(onClick = viewModel::playAgain) { Text(text = overridableStringResource(R.string.playback_limit_try_again)) }
                TextButton(onClick = {
                    viewModel.releasePlayer()
                    onNavigateBack()
                }) { Text(text = overridableStringResource(R.string.playback_limit_close)) }
            }
        }
        // A null contentId is passed on as an empty string; once bought, the episode plays again.
        uiState.purchaseRequired?.let { purchase ->
            PurchaseRequiredDialog(
                detailsId = purchase.contentId ?: "",
                offers = purchase.offers,
                onPurchased = viewModel::playAgain,
                onClose = {
                    viewModel.releasePlayer()
                    onNavigateBack()
                },
            )
        }
        // The three dialogs are independent, so several can show at once; later ones draw above
        // earlier ones. In onOpenAccount, invoke returns Unit, so the ?: fallback to onNavigateBack
        // runs only when onNavigateToCategory is null.
        uiState.playbackNotice?.let { notice ->
            PlaybackNoticeDialog(
                notice = notice,
                onPlayAgain = viewModel::playAgain,
                onSignIn = viewModel::signInAgain,
                onClose = {
                    viewModel.releasePlayer()
                    onNavigateBack()
                },
                onOpenAccount = {
                    viewModel.releasePlayer()
                    onNavigateToCategory?.invoke() ?: onNavigateBack()
                },
            )
        }
    }
}

/**
 * Hosts the episodes in a VerticalPager and sends page changes to onPageSettled. Only the page
 * matching state.currentIndex gets the video surface, so the view model's index, not the pager's
 * position, decides where video shows.
 */
@Composable
fun DramaFeedPager(
    state: DramaFeedUiState,
    playerManager: ExoPlayerManager,
    onPageSettled: (Int) -> Unit,
    onTogglePlayPause: () -> Unit,
) {
    // initialPage is read only when the pager state is first created. Later changes to
    // currentIndex do not scroll the pager.
    val pagerState = rememberPagerState(
        initialPage = state.currentIndex,
        pageCount = { state.episodes.size },
    )

    // Notify the ViewModel when the user scrolls to a new page
    LaunchedEffect(pagerState) {
        // settledPage changes only after a scroll comes to rest, not during a drag. The first
        // emission is the initial page, so onPageSettled fires once at start with currentIndex,
        // and distinctUntilChanged drops repeats.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { onPageSettled(it) }
    }

    // A tap anywhere on a page toggles play and pause through the box's clickable, which is why
    // the PlayerView's own controller is turned off.
    VerticalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
    ) { page ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onTogglePlayPause),
        ) {
            // Other pages are plain black boxes. A page that was swiped in stays black until
            // currentIndex equals its index.
            if (page == state.currentIndex) {
                DramaVideoSurface(
                    playerManager = playerManager,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Draws the top bar, with a back button and a one-line title cut with an ellipsis, and the bottom
 * bar, with the episode number and a progress line. Each bar sits on a gradient fading toward the
 * edge, so the text stays readable over video.
 */
@Composable
fun DramaFeedOverlay(
    title: String,
    episodeNumber: Int,
    position: Long,
    duration: Long,
    onNavigateBack: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Top bar — back arrow + drama title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Black.copy(alpha = 0.6f), Color.Transparent),
                    ),
                )
                .padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onNavigateBack) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.action_back),
                    tint = ThemeColors.white,
                )
            }
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = ThemeColors.white,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(end = 16.dp),
            )
        }

        // Bottom bar — episode number + progress
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)),
                    ),
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows 0 when the screen found no episode at currentIndex.
            Text(
                text = overridableStringResource(R.string.drama_episode_number, episodeNumber),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                color = ThemeColors.lightGray,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Progress is position over duration: 30000 ms of 120000 ms gives 0.25. A duration of
            // 0 or less gives 0, which avoids dividing by zero before the duration is known.
            LinearProgressIndicator(
                progress = { if (duration > 0L) position.toFloat() / duration.toFloat() else 0f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp)),
                color = ThemeColors.cyan,
                trackColor = Color.White.copy(alpha = 0.25f),
            )
        }
    }
}

/**
 * Video surface bound to the shared player. The player is looked up again
 * whenever the manager's player generation changes.
 */
@Composable
fun DramaVideoSurface(
    playerManager: ExoPlayerManager,
    modifier: Modifier,
) {
    // A change in generation is the signal to look up the manager's player again.
    val playerGeneration by playerManager.playerGeneration.collectAsStateWithLifecycle()
    // remember is keyed on the generation, so this block runs again whenever the generation
    // changes. It takes the manager's current exoPlayer, or creates one and stores it when none
    // exists.
    val player = remember(playerGeneration) {
        playerManager.exoPlayer ?: playerManager.createPlayer().also {
            playerManager.exoPlayer = it
        }
    }
    // The video size is passed to videoAspectRatio to size the AndroidView.
    val videoSize by playerManager.videoSize.collectAsStateWithLifecycle()

    Box(
        modifier = modifier.clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        // factory runs once for each AndroidView instance. update runs on recomposition and
        // rebinds the player, so a player from a new generation reaches the existing PlayerView.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.player = player
                    // With the controller off, taps reach the pager page's clickable.
                    useController = false
                    // The view's own buffering indicator is hidden because the screen draws its
                    // own spinner from uiState.isBuffering.
                    setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                    // MATCH_PARENT fills whatever bounds the AndroidView's modifier gives it.
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                }
            },
            modifier = Modifier.videoAspectRatio(videoSize, true),
            update = { playerView ->
                playerView.player = player
            },
            onRelease = { playerView ->
                playerView.player = null
            },
        )
    }
}
