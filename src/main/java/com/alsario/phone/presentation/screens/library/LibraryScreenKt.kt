/*
 * Renders the library screen from LibraryViewModel's UI state: a header, a row of three tabs, and
 * below them a loading indicator, an error with retry, an empty-state message or the selected
 * tab's content. LibraryScreen collects the state and passes tab changes, removals and history
 * paging to the view model. It also turns item clicks into navigation callbacks. Favorites appear
 * as a poster grid, while continue-watching and history appear as card lists. Each card keeps its
 * own remembered flag for a confirmation dialog and calls its removal callback only after the user
 * confirms. History pages are requested by WatchHistoryList as the user scrolls toward the end.
 */
@file:JvmName("LibraryScreenKt")
package com.alsario.phone.presentation.screens.library

import android.text.format.DateUtils
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.DateTimeParser
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.FavoriteItem
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Lays favorites out in three fixed columns with 10dp gaps both ways, so each poster's width is a
 * third of the grid's width after padding and gaps.
 */
@Composable
fun FavoritesGrid(
    favorites: List<FavoriteItem>,
    onItemClick: (FavoriteItem) -> Unit,
    onRemoveFavorite: (FavoriteItem) -> Unit,
) {
    androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Keying by content id keeps each card's remembered state with the same favorite when
        // items are added, removed or reordered; Compose rejects duplicate keys, so content ids
        // must be unique within the list.
        items(favorites, key = { it.content.id }) { item ->
            FavoriteCard(
                item = item,
                onClick = { onItemClick(item) },
                onRemove = { onRemoveFavorite(item) },
            )
        }
    }
}

@Composable
fun FavoriteCard(
    item: FavoriteItem,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Plain remember, not rememberSaveable, so the flag is per card instance and is lost if the
    // activity is recreated.
    var showConfirm by remember { mutableStateOf(false) }

    if (showConfirm) {
        // Confirming clears the flag before calling onRemove, and dismissing only clears it, so
        // the dialog never stays open after either choice.
        RemoveConfirmDialog(
            title = item.content.title,
            onConfirm = { showConfirm = false; onRemove() },
            onDismiss = { showConfirm = false },
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            // Live channel logos are fitted on a tinted background instead of cropped
            val isLive = item.content.type == ContentType.LIVE_TV || item.content.isLive
            // Both branches fill the 2:3 box. Live items get a 12dp inset inside a 20% tint and
            // are scaled to fit whole, while other items are cropped to fill the box edge to edge.
            AsyncImage(
                model = item.content.imageUrl,
                contentDescription = item.content.title,
                modifier = if (isLive) {
                    Modifier
                        .fillMaxSize()
                        .background(ThemeColors.white.copy(alpha = 0.2f))
                        .padding(12.dp)
                } else {
                    Modifier.fillMaxSize()
                },
                contentScale = if (isLive) ContentScale.Fit else ContentScale.Crop,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Limited to one ellipsized line so every grid cell has the same height: poster, 4dp
        // spacer and one text line, whatever the title length.
        Text(
            text = item.content.title,
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shows a resumable item as a row: a 100dp-wide 16:9 thumbnail with a play overlay and progress
 * bar, the title with its watched percentage, and a delete button that asks for confirmation
 * first.
 */
@Composable
fun ContinueWatchingCard(
    item: WatchHistoryItem,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same per-card confirmation flag as the favorite card; it is set only by the delete button
    // below.
    var showConfirm by remember { mutableStateOf(false) }

    if (showConfirm) {
        // The flag is cleared before onRemove, so once the item leaves the list and this card
        // leaves composition, no dialog is left showing.
        RemoveHistoryConfirmDialog(
            title = item.content.title,
            onConfirm = { showConfirm = false; onRemove() },
            onDismiss = { showConfirm = false },
        )
    }

    // Modifier order matters here: clip comes before background so the tint has rounded corners,
    // and clickable comes before padding so the 8dp padding is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 16:9 thumbnail with play overlay and progress bar
        Box(
            modifier = Modifier
                .width(100.dp)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(6.dp)),
        ) {
            // Prefers the backdrop because this slot is landscape, and falls back to the poster
            // imageUrl only when backdropUrl is null.
            AsyncImage(
                model = item.content.backdropUrl ?: item.content.imageUrl,
                contentDescription = item.content.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Play button overlay
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center,
            ) {
                // Children of a Box draw in order, so the dimming layer and icon sit above the
                // image, and the progress bar declared after them is drawn on top of both.
                Icon(
                    Icons.Default.PlayCircle,
                    contentDescription = overridableStringResource(R.string.cd_play),
                    tint = Color.White.copy(alpha = 0.85f),
                    modifier = Modifier.size(24.dp),
                )
            }
            // Progress bar at bottom
            androidx.compose.material3.LinearProgressIndicator(
                progress = { item.progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .align(Alignment.BottomCenter),
                color = ThemeColors.cyan,
                trackColor = Color.Black.copy(alpha = 0.5f),
            )
        }

        Spacer(modifier = Modifier.width(10.dp))

        // Title and progress text
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.content.title,
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Progress is treated as a fraction and truncated by toInt: 0.456 becomes 45.6 and
            // shows 45, and 0.999 shows 99, not 100.
            Text(
                text = overridableStringResource(R.string.library_watched_percent, (item.progress * 100).toInt()),
                color = ThemeColors.gray,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // The button only opens the dialog; as the inner clickable it takes the tap, so the row's
        // onClick does not fire.
        IconButton(
            onClick = { showConfirm = true },
            modifier = Modifier.size(32.dp),
        ) {
            // Icon sized 18dp inside a 32dp button, keeping the row compact.
            Icon(Icons.Default.Delete, contentDescription = overridableStringResource(R.string.cd_delete), tint = ThemeColors.gray, modifier = Modifier.size(18.dp))
        }
    }
}

/**
 * Shows a watched item as a row with a 50dp poster, the title, a relative watched time and a
 * delete button that asks for confirmation first.
 */
@Composable
fun HistoryCard(
    item: WatchHistoryItem,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same per-card confirmation flag, set only by the delete button.
    var showConfirm by remember { mutableStateOf(false) }

    if (showConfirm) {
        // Clears the flag before removing, as in the other cards.
        RemoveHistoryConfirmDialog(
            title = item.content.title,
            onConfirm = { showConfirm = false; onRemove() },
            onDismiss = { showConfirm = false },
        )
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Live channel logos are fitted on a tinted background instead of cropped
        val isLive = item.content.type == ContentType.LIVE_TV || item.content.isLive
        // The reverse fallback of the continue-watching card: the slot is portrait, so the poster
        // is tried first. For live items, then() adds the tint and a 4dp inset after the clip, so
        // the tint follows the rounded corners.
        AsyncImage(
            model = item.content.imageUrl ?: item.content.backdropUrl,
            contentDescription = item.content.title,
            modifier = Modifier
                .width(50.dp)
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(6.dp))
                .then(
                    if (isLive) {
                        Modifier
                            .background(ThemeColors.white.copy(alpha = 0.2f))
                            .padding(4.dp)
                    } else {
                        Modifier
                    },
                ),
            contentScale = if (isLive) ContentScale.Fit else ContentScale.Crop,
        )

        Spacer(modifier = Modifier.width(10.dp))

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.content.title,
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Falls back to the raw timestamp when it cannot be parsed
            val watchedAt = item.watchedAt
            // Only a positive result is treated as a parsed time; zero or a negative value makes
            // the text show watchedAt exactly as stored.
            val watchedMillis = DateTimeParser.toEpochMillis(watchedAt)
            Text(
                text = overridableStringResource(
                    R.string.library_watched_at,
                    if (watchedMillis > 0L) {
                        // Measured against the clock at composition time, with a minimum
                        // resolution of one minute, so a time three minutes back reads as three
                        // minutes ago. The text updates only when the card recomposes.
                        DateUtils.getRelativeTimeSpanString(watchedMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
                    } else {
                        watchedAt
                    },
                ),
                color = ThemeColors.gray,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // Tapping delete only raises the dialog; the removal waits for confirmation.
        IconButton(
            onClick = { showConfirm = true },
            modifier = Modifier.size(32.dp),
        ) {
            Icon(Icons.Default.Delete, contentDescription = overridableStringResource(R.string.cd_delete), tint = ThemeColors.gray, modifier = Modifier.size(18.dp))
        }
    }
}

/**
 * The pair order sets the order of the chips from left to right. Labels are resolved on each
 * composition, so overridden strings take effect at the next recomposition.
 */
@Composable
fun LibraryTabRow(
    selectedTab: LibraryTab,
    onTabSelected: (LibraryTab) -> Unit,
) {
    val tabs = listOf(
        LibraryTab.FAVORITES to overridableStringResource(R.string.nav_favorites),
        LibraryTab.CONTINUE_WATCHING to overridableStringResource(R.string.nav_continue),
        LibraryTab.HISTORY to overridableStringResource(R.string.nav_history),
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip's background and text color animate toward their targets, so a tap fades the
        // old chip out and the new one in at the same time.
        tabs.forEach { (tab, label) ->
            val selected = selectedTab == tab
            // Called once per tab in a list of fixed length and order, so each remembered
            // animation stays tied to the same tab across recompositions.
            val bgColor by animateColorAsState(
                if (selected) ThemeColors.cyan else Color.White.copy(alpha = 0.06f),
                label = "tabBg",
            )
            val textColor by animateColorAsState(
                if (selected) Color.White else ThemeColors.lightGray,
                label = "tabText",
            )

            // Clip comes before background and clickable so both the color and the ripple are
            // rounded. Padding comes after clickable so the whole chip, not just the text,
            // responds to taps.
            Text(
                text = label,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(bgColor)
                    .clickable { onTabSelected(tab) }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = textColor,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            )
        }
    }
}

/**
 * Picks an icon and a title/subtitle pair for the tab and centers them in a column padded by 32dp.
 */
@Composable
fun EmptyLibraryView(
    tab: LibraryTab,
    modifier: Modifier,
) {
    // The when must cover every LibraryTab, so a new tab needs a branch here and in the isEmpty
    // and content checks of LibraryScreen.
    val (icon, title, subtitle) = when (tab) {
        LibraryTab.FAVORITES -> Triple(
            Icons.Default.Favorite,
            overridableStringResource(R.string.library_empty_favorites_title),
            overridableStringResource(R.string.library_empty_favorites_subtitle),
        )
        LibraryTab.CONTINUE_WATCHING -> Triple(
            Icons.Default.PlayArrow,
            overridableStringResource(R.string.library_empty_continue_title),
            overridableStringResource(R.string.library_empty_continue_subtitle),
        )
        LibraryTab.HISTORY -> Triple(
            Icons.Default.History,
            overridableStringResource(R.string.library_empty_history_title),
            overridableStringResource(R.string.library_empty_history_subtitle),
        )
    }

    Column(
        modifier = modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // contentDescription is null because the title below carries the meaning; the icon is
        // decorative.
        Icon(icon, contentDescription = null, tint = ThemeColors.gray.copy(alpha = 0.5f), modifier = Modifier.size(48.dp))
        Spacer(Modifier.height(16.dp))
        Text(
            text = title,
            color = ThemeColors.white,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = subtitle,
            color = ThemeColors.gray,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lists resumable items 12dp apart. Items are keyed by the item's id, while removal passes the
 * content id to the callback.
 */
@Composable
fun ContinueWatchingList(
    list: List<WatchHistoryItem>,
    onItemClick: (WatchHistoryItem) -> Unit,
    onRemoveFromList: (String) -> Unit,
) {
    androidx.compose.foundation.lazy.LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(list, key = { it.contentId }) { item ->
            ContinueWatchingCard(
                item = item,
                onClick = { onItemClick(item) },
                onRemove = { onRemoveFromList(item.content.id) },
            )
        }
    }
}

/**
 * Shows the watch history and asks for more pages while scrolling. hasMore gates the requests, and
 * onLoadMore must append to the list it supplies.
 */
@Composable
fun WatchHistoryList(
    list: List<WatchHistoryItem>,
    hasMore: Boolean,
    onItemClick: (WatchHistoryItem) -> Unit,
    onDelete: (String) -> Unit,
    onLoadMore: () -> Unit,
) {
    // One state object is shared by the paging effect and the LazyColumn, so the effect sees the
    // same layout information the list uses.
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()
    // The effect outlives a recomposition with a longer list, so it reads the latest list.
    val currentList by androidx.compose.runtime.rememberUpdatedState(list)
    // Requests the next page when the end of the list comes into view
    androidx.compose.runtime.LaunchedEffect(listState, hasMore) {
        // Restarts when hasMore changes. distinctUntilChanged lets only a false-to-true change
        // through, so each arrival near the end triggers one request rather than one per scroll
        // frame.
        snapshotFlow {
            // Falls back to index 0 when nothing is laid out yet.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Near the end means within three items of the last one. With 20 items, the threshold
            // is 20 - 3 = 17, so seeing index 17, 18 or 19 counts.
            lastVisible >= currentList.size - 3
        }
            .distinctUntilChanged()
            .filter { it && hasMore }
            .collect { onLoadMore() }
    }
    // Uses the same 16dp padding and 12dp spacing as the continue-watching list, so the two tabs
    // line up.
    androidx.compose.foundation.lazy.LazyColumn(
        state = listState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keyed by content id, which is also the id passed to onDelete, so each content id must
        // appear only once in the history list.
        items(list, key = { it.content.id }) { item ->
            HistoryCard(
                item = item,
                onClick = { onItemClick(item) },
                onRemove = { onDelete(item.content.id) },
            )
        }
    }
}

/**
 * Connects the view model to the UI. Series open the series detail screen, other favorites and
 * history items open the plain detail screen, and continue-watching items go straight to the
 * player.
 */
@Composable
fun LibraryScreen(
    onNavigateToDetail: (String) -> Unit,
    onNavigateToSeriesDetail: (String) -> Unit,
    onNavigateToPlayer: (String, String) -> Unit,
    initialTab: LibraryTab = LibraryTab.FAVORITES,
    viewModel: LibraryViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(initialTab) {
        // Runs on first composition and again whenever initialTab changes. The tab passed in wins
        // on entry, and later taps stay in effect until initialTab changes.
        viewModel.selectTab(initialTab)
    }

    // Reload the library each time the screen is resumed
    LifecycleResumeEffect(null) {
        // ON_RESUME also fires on first display, so this is where the initial load happens too.
        // Coming back from detail or the player reloads the lists.
        viewModel.loadLibraryData()
        // Nothing needs undoing on pause, but the effect must still return this block.
        onPauseOrDispose { }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.opaqueBlack),
    ) {
        LibraryHeader()

        // Tab row
        LibraryTabRow(
            selectedTab = state.selectedTab,
            onTabSelected = viewModel::selectTab,
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Loading takes precedence over an error, and an error over content, so a stale error
            // stays hidden while a reload is running.
            if (state.isLoading) {
                val itemText = overridableStringResource(R.string.loading)
                showLoading(modifier = Modifier.align(Alignment.Center), text = itemText)
            } else if (state.error != null) {
                // state is a delegated property, so the null check above cannot smart-cast it, and
                // the value is read again with !!.
                showError(
                    message = state.error!!,
                    onRetry = viewModel::loadLibraryData,
                    modifier = Modifier.align(Alignment.Center),
                )
            } else {
                // Check if current tab is empty
                val isEmpty = when (state.selectedTab) {
                    LibraryTab.FAVORITES -> state.favorites.isEmpty()
                    LibraryTab.CONTINUE_WATCHING -> state.continueWatching.isEmpty()
                    LibraryTab.HISTORY -> state.watchHistory.isEmpty()
                }

                // The empty view replaces only the content area; the header and tabs above stay
                // usable.
                if (isEmpty) {
                    EmptyLibraryView(
                        tab = state.selectedTab,
                        modifier = Modifier.align(Alignment.Center),
                    )
                } else {
                    when (state.selectedTab) {
                        // Favorites and history share the same rule: only ContentType.SERIES goes
                        // to the series detail screen, and every other type uses the plain detail
                        // screen.
                        LibraryTab.FAVORITES -> FavoritesGrid(
                            favorites = state.favorites,
                            onItemClick = { item ->
                                if (item.content.type == ContentType.SERIES) {
                                    onNavigateToSeriesDetail(item.content.id)
                                } else {
                                    onNavigateToDetail(item.content.id)
                                }
                            },
                            onRemoveFavorite = { item -> LibraryActionHandler(viewModel, 1).invoke(item) },
                        )
                        // The player receives the content id and the enum constant's name as a
                        // string, such as the name of ContentType.SERIES.
                        LibraryTab.CONTINUE_WATCHING -> ContinueWatchingList(
                            list = state.continueWatching,
                            onItemClick = { item -> onNavigateToPlayer(item.content.id, item.content.type.name) },
                            onRemoveFromList = viewModel::removeFromHistory,
                        )
                        // Both delete and paging go to the view model; hasMoreHistory stops
                        // further page requests once it is false.
                        LibraryTab.HISTORY -> WatchHistoryList(
                            list = state.watchHistory,
                            hasMore = state.hasMoreHistory,
                            onItemClick = { item ->
                                if (item.content.type == ContentType.SERIES) {
                                    onNavigateToSeriesDetail(item.content.id)
                                } else {
                                    onNavigateToDetail(item.content.id)
                                }
                            },
                            onDelete = viewModel::removeFromHistory,
                            onLoadMore = viewModel::loadMoreHistory,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A single bold title row, padded 16dp horizontally and 12dp vertically.
 */
@Composable
fun LibraryHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = overridableStringResource(R.string.library_title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = ThemeColors.white,
        )
    }
}

/**
 * Back presses and taps outside the dialog call onDismiss, just like Cancel, so only the Remove
 * button calls onConfirm.
 */
@Composable
fun RemoveConfirmDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text("Remove from Favorites", color = ThemeColors.white)
        },
        text = {
            Text("Remove \"$title\" from your favorites?", color = ThemeColors.gray)
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text("Remove", color = ThemeColors.redAccent)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel", color = ThemeColors.gray)
            }
        },
        containerColor = ThemeColors.darkBackground,
    )
}

/**
 * Same layout and button behavior as the favorites dialog, with wording for watch history; both
 * card types use it.
 */
@Composable
fun RemoveHistoryConfirmDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text("Remove from History", color = ThemeColors.white)
        },
        text = {
            Text("Remove \"$title\" from your watch history?", color = ThemeColors.gray)
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text("Remove", color = ThemeColors.redAccent)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel", color = ThemeColors.gray)
            }
        },
        containerColor = ThemeColors.darkBackground,
    )
}
