/*
 * The content detail screen for one title (route detail/{contentId}), drawn from DetailViewModel's
 * state: a loading or error view, else a scrolling page with the backdrop, title and metadata,
 * the description with its show more/less toggle, watch-now, start-over and favourite buttons,
 * the title purchase section, a season selector with episodes for series, related titles and the
 * cast. Watch now follows the detail callbacks' rule: a drama opens its feed, a title with several
 * stream links opens the stream picker, anything else the player; start over does the same but
 * asks the player to start from the beginning, and a stream picked in the picker keeps that choice.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.animation.animateContentSize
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.CastMember
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Season
import com.alsario.phone.presentation.screens.series.SeasonEpisodeSection as SeriesSeasonEpisodeSection
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.purchase.TitlePurchaseSection
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * [onNavigateToPlayer] gets (contentId, streamLinkId, startFromBeginning), [onNavigateToPlayerById]
 * (seriesId, seasonNumber, episodeNumber) for a series episode, [onNavigateToSeasonDetail]
 * (contentId, episodeId) for a drama, which plays in its feed, and [onNavigateToDetail] a related
 * title's id.
 */
@Composable
fun DetailScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPlayer: (String, Long?, Boolean) -> Unit,
    onNavigateToPlayerById: (String, Int?, Int?) -> Unit,
    onNavigateToSeasonDetail: (String, Long?) -> Unit,
    onNavigateToDetail: (String) -> Unit,
    viewModel: DetailViewModel = hiltViewModel()
) {
    val stateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val state by stateHolder
    // Whether the last play request asked to start over, so a stream picked afterwards keeps it.
    var startOverRequested by remember { mutableStateOf(false) }

    // Watch now (false) and start over (true): a drama with an id goes to its feed, more than one
    // stream opens the picker, else the player gets the id with no stream link.
    val play: (Boolean) -> Unit = { fromBeginning ->
        startOverRequested = fromBeginning
        val id = state.contentDetails?.id
        if (state.isDramaContent() && id != null) {
            onNavigateToSeasonDetail(id, null)
        } else if (state.availableStreams.size > 1) {
            viewModel.showStreamPicker()
        } else if (id != null) {
            onNavigateToPlayer(id, null, fromBeginning)
        }
    }
    val onEpisodeClick = remember(stateHolder) {
        EpisodeClickHandler(stateHolder, onNavigateToSeasonDetail, onNavigateToPlayerById)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.darkSurface)
    ) {
        // Loading wins over error, and error over data, as on the series page.
        when {
            state.isLoading -> showLoading(modifier = Modifier.align(Alignment.Center))
            state.errorMessage != null -> showError(
                message = state.errorMessage!!,
                onRetry = viewModel::loadContentDetails,
                modifier = Modifier.align(Alignment.Center)
            )
            state.contentDetails != null -> DetailContent(
                state = state,
                onBack = onNavigateBack,
                onPlay = { play(false) },
                onStartOver = { play(true) },
                onFavorite = viewModel::toggleFavorite,
                onDescriptionToggle = viewModel::toggleDescriptionExpanded,
                onSeasonSelect = viewModel::selectSeason,
                onEpisodeSelect = { episode ->
                    viewModel.selectEpisode(episode)
                    onEpisodeClick(episode)
                },
                onRelatedClick = { item -> onNavigateToDetail(item.id) }
            )
        }
    }

    if (state.showStreamPicker) {
        StreamLinkPickerDialog(
            links = state.availableStreams,
            onStreamSelected = { link ->
                viewModel.hideStreamPicker()
                state.contentDetails?.id?.let { onNavigateToPlayer(it, link.id, startOverRequested) }
            },
            onDismiss = viewModel::hideStreamPicker
        )
    }
}

/** The loaded page; every action goes back to the caller. */
@Composable
private fun DetailContent(
    state: DetailUiState,
    onBack: () -> Unit,
    onPlay: () -> Unit,
    onStartOver: () -> Unit,
    onFavorite: () -> Unit,
    onDescriptionToggle: () -> Unit,
    onSeasonSelect: (Season) -> Unit,
    onEpisodeSelect: (Episode) -> Unit,
    onRelatedClick: (ContentItem) -> Unit
) {
    val details = state.contentDetails ?: return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(280.dp)) {
            AsyncImage(
                model = details.backdropUrl ?: details.posterUrl ?: details.imageUrl,
                contentDescription = details.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .padding(16.dp)
                    .size(36.dp)
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = overridableStringResource(R.string.cd_go_back),
                    tint = ThemeColors.white,
                    modifier = Modifier.size(18.dp)
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = details.title,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = ThemeColors.white
            )
            // Year, rating (one decimal, dot as separator), running time in minutes and genres.
            val meta = listOfNotNull(
                details.year?.toString(),
                details.rating?.let { overridableStringResource(R.string.detail_rating_label, "%.1f".format(java.util.Locale.US, it)) },
                details.duration?.takeIf { it > 0 }?.let { "${it / 60} min" },
                details.genres.takeIf { it.isNotEmpty() }?.joinToString(", ")
            )
            if (meta.isNotEmpty()) {
                Text(text = meta.joinToString(" · "), style = MaterialTheme.typography.bodySmall, color = ThemeColors.lightGray)
            }

            details.description?.takeIf { it.isNotBlank() }?.let {
                DescriptionSection(description = it, isExpanded = state.isDescriptionExpanded, onToggle = onDescriptionToggle)
            }

            ActionButtons(
                isFavorite = state.isFavorite,
                hasResume = state.resumePositionMs > 0L,
                onPlay = onPlay,
                onStartOver = onStartOver,
                onFavorite = onFavorite
            )

            // Offers of a title that must be bought; after a purchase it plays as watch now does.
            TitlePurchaseSection(details = details, onPurchased = onPlay)

            if (state.isSeries) {
                SeasonEpisodeSection(
                    episodes = state.episodes,
                    season = state.selectedSeason,
                    seasons = state.seasons,
                    isLoading = state.isLoadingSeasons,
                    hasError = false,
                    onSeasonSelect = onSeasonSelect,
                    onEpisodeSelect = onEpisodeSelect
                )
            }

            // The repository returns ContentItems; the state holds them untyped.
            val related = state.relatedContent.filterIsInstance<ContentItem>()
            if (related.isNotEmpty()) {
                RelatedContentSection(items = related, onItemClick = onRelatedClick)
            }

            details.cast?.takeIf { it.isNotEmpty() }?.let { CastSection(cast = it) }

            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

/** The description, three lines when collapsed; the label under it flips it. */
@Composable
fun DescriptionSection(description: String, isExpanded: Boolean, onToggle: () -> Unit) {
    Column {
        Text(
            text = description,
            style = MaterialTheme.typography.bodyMedium,
            color = ThemeColors.lightGray,
            maxLines = if (isExpanded) Int.MAX_VALUE else 3,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.animateContentSize().clickable { onToggle() }
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = overridableStringResource(if (isExpanded) R.string.detail_show_less else R.string.detail_show_more),
            style = MaterialTheme.typography.labelMedium,
            color = ThemeColors.cyan,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.clickable { onToggle() }
        )
    }
}

/** Watch now, start over (only with a saved position) and the My List toggle. */
@Composable
private fun ActionButtons(
    isFavorite: Boolean,
    hasResume: Boolean,
    onPlay: () -> Unit,
    onStartOver: () -> Unit,
    onFavorite: () -> Unit
) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Button(
            onClick = onPlay,
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan, contentColor = Color.Black)
        ) {
            with(WatchNowButtonContent) { invoke() }
        }
        if (hasResume) {
            OutlinedButton(onClick = onStartOver) {
                with(StartOverButtonContent) { invoke() }
            }
        }
        OutlinedButton(onClick = onFavorite) {
            with(FavoriteButtonContent(isFavorite)) { invoke() }
        }
    }
}

/**
 * The series page's seasons and episodes (season chips over the selected season's episodes), or a
 * loader while the seasons load; an error shows the series page's no-episodes text.
 */
@Composable
fun SeasonEpisodeSection(
    episodes: List<Episode>,
    season: Season?,
    seasons: List<Season>,
    isLoading: Boolean,
    hasError: Boolean,
    onSeasonSelect: (Season) -> Unit,
    onEpisodeSelect: (Episode) -> Unit
) {
    if (isLoading) {
        showLoading(modifier = Modifier.fillMaxWidth())
        return
    }
    SeriesSeasonEpisodeSection(
        seasons = seasons,
        selectedSeason = season,
        episodes = if (hasError) emptyList() else episodes,
        isDrama = false,
        onSeasonClick = onSeasonSelect,
        onEpisodeClick = onEpisodeSelect
    )
}

/** "More like this": a horizontal row of related titles. */
@Composable
fun RelatedContentSection(items: List<ContentItem>, onItemClick: (ContentItem) -> Unit) {
    val itemContent = RelatedItemContent(items, onItemClick)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = overridableStringResource(R.string.detail_more_like_this),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = ThemeColors.gray
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(end = 20.dp)) {
            items(items.size, key = { index -> items[index].id }) { index -> itemContent(this, index) }
        }
    }
}

/** A poster with its title under it. */
@Composable
fun RelatedContentCard(item: ContentItem, onClick: () -> Unit) {
    Column(modifier = Modifier.width(110.dp).clickable { onClick() }) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)).background(ThemeColors.darkCard),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = item.title, style = MaterialTheme.typography.bodySmall, color = ThemeColors.white, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The cast: a horizontal row of names with their characters. */
@Composable
fun CastSection(cast: List<CastMember>) {
    val itemContent = CastSectionItemContent(cast)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = overridableStringResource(R.string.detail_cast),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = ThemeColors.gray
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(cast.size) { index -> itemContent(this, index) }
        }
    }
}

@Composable
fun CastCard(member: CastMember) {
    Column(modifier = Modifier.width(96.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = member.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(64.dp).clip(CircleShape).background(ThemeColors.darkCard),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = member.name, style = MaterialTheme.typography.bodySmall, color = ThemeColors.white, maxLines = 2)
        member.character?.let {
            Text(text = it, style = MaterialTheme.typography.labelSmall, color = ThemeColors.gray, maxLines = 1)
        }
    }
}

/** The stream picker in a dialog; choosing does not close it, the caller does. */
@Composable
fun StreamLinkPickerDialog(links: List<StreamLinkInfo>, onStreamSelected: (StreamLinkInfo) -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp), color = ThemeColors.darkCard) {
            StreamLinkPickerContent(links = links, onDismiss = onDismiss, onStreamSelected = onStreamSelected)
        }
    }
}
