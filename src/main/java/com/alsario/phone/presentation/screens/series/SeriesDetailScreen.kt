/*
 * Renders the detail page for a series or drama from the view model's UI state, choosing between a
 * loading view, an error view and the full content. SeriesDetailScreen collects that state, takes
 * the title id from contentDetails or else seriesDetails, and turns taps into navigation: dramas
 * open the drama feed at an episode, while other series open the episode player with the
 * selected season and episode numbers. SeriesDetailContent places a blurred backdrop behind a
 * scrolling column holding the hero, synopsis, action buttons, purchase section, trailer and the
 * season and episode list. User actions go back to the view model through toggleFavorite,
 * toggleDescriptionExpanded and selectSeason, and the screen redraws from the state it emits. A
 * report dialog is opened from a top-right button whose open flag is local remembered state.
 */
package com.alsario.phone.presentation.screens.series

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Season
import com.alsario.phone.presentation.components.PremiumLockBadge
import com.alsario.phone.presentation.components.ReportIssueDialog
import com.alsario.phone.presentation.components.TrailerButton
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.purchase.TitlePurchaseSection
import com.alsario.phone.presentation.theme.ThemeColors

// ── Main Screen ───────────────────────────────────────────────────────────────

@Composable
fun SeriesDetailScreen(
    onNavigateBack: () -> Unit,
    onNavigateToEpisodePlayer: (String, Int, Int) -> Unit,
    onNavigateToDramaFeed: (String, Long?) -> Unit,
    viewModel: SeriesDetailViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen reads updates only while it is visible. Because state is a delegated local, every
    // access, including those inside the click lambdas below, reads the State's current value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps this flag across recompositions but not across configuration changes, so the
    // dialog closes on rotation.
    var isSharedOpen by remember { mutableStateOf(false) }

    // contentDetails wins when both sources are present. Its id is already a string, while the
    // seriesDetails id is converted with toString. For example, with contentDetails null and a
    // seriesDetails content id of 42, rawId is "42".
    val rawId = state.contentDetails?.id ?: state.seriesDetails?.content?.id?.toString()
    // toLongOrNull gives null for a non-numeric id such as "abc", and both the report button and
    // the dialog require a non-null contentId. An id of "42" becomes 42L.
    val contentId = rawId?.toLongOrNull()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.darkSurface)
    ) {
        // Branch order matters: isLoading beats error and error beats data, so any details already
        // in state stay hidden during a reload or after a failure. If no branch matches, the Box
        // holds only the report button.
        when {
            state.isLoading -> showLoading(modifier = Modifier.align(Alignment.Center), text = overridableStringResource(R.string.series_loading))
            // state is read through a delegate, so the null check above does not smart-cast and !!
            // is needed. Retry calls loadSeriesDetails directly.
            state.error != null -> showError(
                message = state.error!!,
                onRetry = viewModel::loadSeriesDetails,
                modifier = Modifier.align(Alignment.Center)
            )
            // Content shows when either details object is present. The lambdas resolve the id
            // again when they are clicked, not when they are composed.
            state.seriesDetails != null || state.contentDetails != null -> SeriesDetailContent(
                state = state,
                onNavigateBack = onNavigateBack,
                onEpisodeClick = { episode ->
                    val seriesId = state.contentDetails?.id ?: state.seriesDetails?.content?.id?.toString() ?: ""
                    if (state.isDrama) {
                        // Dramas ignore seasons and pass only the tapped episode's id, which the
                        // feed starts at. seriesId falls back to an empty string when neither
                        // details object yields an id.
                        onNavigateToDramaFeed(seriesId, episode.id)
                    } else {
                        // The season defaults to 1 when none is selected. Tapping episode 3 while
                        // season 2 is selected calls onNavigateToEpisodePlayer(id, 2, 3).
                        onNavigateToEpisodePlayer(seriesId, state.selectedSeason?.seasonNumber ?: 1, episode.episodeNumber)
                    }
                },
                onPlayDrama = {
                    val seriesId = state.contentDetails?.id ?: state.seriesDetails?.content?.id?.toString()
                    if (seriesId != null) {
                        // Unlike onEpisodeClick, this path skips navigation entirely when no id is
                        // found. It starts at the first listed episode, or with no episode (the
                        // feed's saved progress) when the episode list is empty.
                        onNavigateToDramaFeed(seriesId, state.episodes.firstOrNull()?.id)
                    }
                },
                onToggleFavorite = viewModel::toggleFavorite,
                onDescriptionToggle = viewModel::toggleDescriptionExpanded,
                onSeasonClick = viewModel::selectSeason
            )
        }

        // Report issue button (top-right)
        if (contentId != null) {
            // The button is declared after the when block, so the Box draws it on top of the
            // content. Each tap flips isSharedOpen, so a second tap closes the dialog.
            IconButton(
                onClick = { isSharedOpen = !isSharedOpen },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(36.dp)
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape)
            ) {
                // The 18dp icon inside a 36dp translucent circle matches the back button in the
                // hero.
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = overridableStringResource(R.string.detail_report_issue_cd),
                    tint = ThemeColors.white,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }

    // Report issue dialog
    if (isSharedOpen && contentId != null) {
        // The dialog is declared outside the Box and needs the flag and a numeric id. contentType
        // is always "series", for dramas too. Dismissing resets the flag.
        ReportIssueDialog(
            contentKind = "series",
            videoId = contentId,
            onDismiss = { isSharedOpen = false }
        )
    }
}

// ── Content (Column — backdrop absolute, content scrolls) ─────────────────────

@Composable
private fun SeriesDetailContent(
    state: SeriesDetailUiState,
    onNavigateBack: () -> Unit,
    onEpisodeClick: (Episode) -> Unit,
    onPlayDrama: () -> Unit,
    onToggleFavorite: () -> Unit,
    onDescriptionToggle: () -> Unit,
    onSeasonClick: (Season) -> Unit
) {
    // The scroll position lives only while this composable stays in composition. A reload moves
    // the when block to its loading branch, so the content leaves composition and scrolling
    // restarts at the top.
    val scrollState = rememberScrollState()
    // Both details objects are nullable and read separately. Each displayed value below prefers
    // contentDetails and falls back to seriesDetails.
    val contentDetails = state.contentDetails
    val seriesDetails = state.seriesDetails

    // The blurred backdrop is a sibling of the scrolling Column, not a child of it, so it stays
    // fixed while the content moves over it. Modifier.blur is ignored before Android 12, and there
    // the backdrop shows unblurred at 30% alpha.
    Box(modifier = Modifier.fillMaxSize()) {

        // ── Backdrop background (full-bleed, absolute behind scroll) ──────────
        AsyncImage(
            model = contentDetails?.backdropUrl
                ?: seriesDetails?.backdropUrl
                ?: state.resolvePosterUrl(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp)
                .blur(50.dp),
            contentScale = ContentScale.Crop,
            alpha = 0.3f
        )

        // ── Scrollable content ────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Hero section (backdrop image + gradient + poster)
            val displayTitle = contentDetails?.title ?: seriesDetails?.content?.title ?: ""
            // The hero receives flattened strings, and an empty string means "hide this item".
            // Only contentDetails supplies rating and genres. The rating is formatted with
            // Locale.US to one decimal, so 7.46 becomes "7.5" with a dot even under comma locales.
            // seasonCount prefers totalSeasons over the size of the loaded seasons list. Comparing
            // isPremiumLocked with == true turns null into false.
            SeriesHeroSection(
                backdropUrl = contentDetails?.backdropUrl ?: seriesDetails?.backdropUrl,
                posterUrl = state.resolvePosterUrl(),
                title = displayTitle,
                year = contentDetails?.year?.toString() ?: seriesDetails?.content?.year?.toString() ?: "",
                rating = contentDetails?.rating?.let { "%.1f".format(java.util.Locale.US, it) } ?: "",
                seasonCount = seriesDetails?.totalSeasons ?: state.seasons.size,
                genres = contentDetails?.genres ?: emptyList(),
                onBack = onNavigateBack,
                isPremiumLocked = contentDetails?.isPremiumLocked == true
            )

            // Content below hero
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.darkSurface)
                    .padding(horizontal = 20.dp)
            ) {
                // Gap between the hero's bottom edge and the first section.
                Spacer(modifier = Modifier.height(16.dp))

                // Description (shown if not empty)
                val description = (contentDetails?.description ?: seriesDetails?.content?.description)
                    ?.takeIf { it.isNotEmpty() }
                // takeIf turns an empty description into null, which hides both the section and
                // its 14dp spacer. Whitespace-only text is not empty and still shows.
                if (description != null) {
                    DescriptionSection(
                        description = description,
                        isExpanded = state.isDescriptionExpanded,
                        onToggle = onDescriptionToggle
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                }

                // Action buttons
                val firstEpisode = state.episodes.firstOrNull()
                // Play is enabled only when firstEpisode is non-null. The click handler, like the
                // purchase section's, routes dramas to onPlayDrama and other series to
                // onEpisodeClick with the first episode. That path then uses the currently
                // selected season number.
                SeriesActionButtons(
                    isFavorite = state.isFavorite,
                    episode = firstEpisode,
                    onPlay = {
                        if (state.isDrama) onPlayDrama()
                        else state.episodes.firstOrNull()?.let { onEpisodeClick(it) }
                    },
                    onFavorite = onToggleFavorite
                )

                // Purchase section
                contentDetails?.let { details ->
                    TitlePurchaseSection(
                        details = details,
                        onPurchased = {
                            if (state.isDrama) onPlayDrama()
                            else state.episodes.firstOrNull()?.let { onEpisodeClick(it) }
                        },
                    )
                }

                // Trailer button
                contentDetails?.trailer?.let { trailer ->
                    Spacer(modifier = Modifier.height(10.dp))
                    // Shown only when contentDetails carries a trailer, and its 10dp spacer
                    // appears only in that case.
                    TrailerButton(trailer)
                }

                // Fixed gap before the episodes area, whether or not the purchase section or
                // trailer rendered.
                Spacer(modifier = Modifier.height(20.dp))

                // Episodes section
                if (state.seasons.isNotEmpty()) {
                    // An empty seasons list always shows the placeholder, even if episodes is
                    // non-empty.
                    SeasonEpisodeSection(
                        seasons = state.seasons,
                        selectedSeason = state.selectedSeason,
                        episodes = state.episodes,
                        isDrama = state.isDrama,
                        onSeasonClick = onSeasonClick,
                        onEpisodeClick = onEpisodeClick
                    )
                    // Both branches add the same 28dp.
                    Spacer(modifier = Modifier.height(28.dp))
                } else {
                    // No seasons available
                    NoEpisodesMessage()
                    // Keeps the spacing after the placeholder the same as after the episode list.
                    Spacer(modifier = Modifier.height(28.dp))
                }

                // With the 28dp above, this leaves 108dp of empty scroll space after the last
                // section.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

// ── Hero Section ──────────────────────────────────────────────────────────────

@Composable
internal fun SeriesHeroSection(
    backdropUrl: String?,
    posterUrl: String?,
    title: String,
    year: String,
    rating: String,
    seasonCount: Int,
    genres: List<String>,
    onBack: () -> Unit,
    isPremiumLocked: Boolean
) {
    // The 420dp hero is taller than the 400dp blurred layer behind it. The backdrop falls back to
    // the poster URL. The five gradient colors sit evenly at 0, 25, 50, 75 and 100% of the height:
    // dark at the top behind the back button, clear through the middle, and fading into
    // darkSurface at the bottom so the edge blends with the darkSurface column below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(420.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Backdrop image
        AsyncImage(
            model = backdropUrl ?: posterUrl,
            contentDescription = title,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Gradient overlay
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.5f),
                            Color.Transparent,
                            Color.Transparent,
                            ThemeColors.darkSurface.copy(alpha = 0.9f),
                            ThemeColors.darkSurface
                        )
                    )
                )
        )

        // Back button (top-left)
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(16.dp)
                .size(36.dp)
                .background(Color.Black.copy(alpha = 0.4f), CircleShape)
        ) {
            // Sits at the Box's TopStart alignment, padded 16dp.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = overridableStringResource(R.string.cd_go_back),
                tint = ThemeColors.white,
                modifier = Modifier.size(18.dp)
            )
        }

        // Poster + info overlay (bottom-left)
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(20.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // Width 110dp with a 2:3 aspect ratio gives a poster 165dp tall.
            AsyncImage(
                model = posterUrl,
                contentDescription = title,
                modifier = Modifier
                    .width(110.dp)
                    .aspectRatio(2f / 3f)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )

            // Horizontal gap between the poster and the text column.
            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the text the row width left after the 110dp poster and the 16dp
            // spacer.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                // The badge appears above the title only when contentDetails marks the title
                // premium-locked.
                if (isPremiumLocked) {
                    PremiumLockBadge(modifier = Modifier.padding(bottom = 4.dp))
                }
                // fontSize 26sp overrides the size from titleLarge. Long titles wrap to three
                // lines and then end in an ellipsis.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    fontSize = 26.sp,
                    color = ThemeColors.white,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                // Gap between the title and the metadata row.
                Spacer(modifier = Modifier.height(8.dp))
                // Year, rating and season count share one row spaced 6dp apart, and each item
                // appears only when its value is present.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Year is an empty string when neither source has one, so the item is skipped.
                    if (year.isNotEmpty()) {
                        Text(
                            text = year,
                            style = MaterialTheme.typography.labelSmall,
                            color = ThemeColors.gray
                        )
                    }
                    // The rating is empty when contentDetails has no rating, which hides this item
                    // and its separator.
                    if (rating.isNotEmpty()) {
                        // The bullet before the rating appears only if a year precedes it.
                        if (year.isNotEmpty()) {
                            Text(
                                text = "•",
                                style = MaterialTheme.typography.labelSmall,
                                color = ThemeColors.teal
                            )
                        }
                        // The already-formatted one-decimal string is inserted into the rating
                        // label resource.
                        Text(
                            text = overridableStringResource(R.string.detail_rating_label, rating),
                            style = MaterialTheme.typography.labelSmall,
                            color = Color(0xFF46D369),
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // A zero count hides both the separator and the label.
                    if (seasonCount > 0) {
                        Text(
                            text = "•",
                            style = MaterialTheme.typography.labelSmall,
                            color = ThemeColors.teal
                        )
                        // Passes the count and a suffix of "s" when the count is above 1: a count
                        // of 1 passes "", and a count of 3 passes "s".
                        Text(
                            text = overridableStringResource(R.string.series_seasons_count, seasonCount, if (seasonCount > 1) "s" else ""),
                            style = MaterialTheme.typography.labelSmall,
                            color = ThemeColors.gray
                        )
                    }
                }
                // The genre line and its 6dp spacer appear only when contentDetails lists genres.
                if (genres.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // Only the first three genres are joined. For example, Drama, Crime, Thriller
                    // and Mystery become "Drama • Crime • Thriller", kept to one line.
                    Text(
                        text = genres.take(3).joinToString(" • "),
                        style = MaterialTheme.typography.labelSmall,
                        color = ThemeColors.teal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

// ── Description Section ───────────────────────────────────────────────────────

@Composable
private fun DescriptionSection(
    description: String,
    isExpanded: Boolean,
    onToggle: () -> Unit
) {
    // Heading, body text and an optional toggle label stacked vertically.
    Column {
        Text(
            text = overridableStringResource(R.string.series_synopsis),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp,
            color = ThemeColors.gray
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The text is capped at 3 lines when collapsed and uncapped when expanded, and
        // animateContentSize animates the height change. Tapping the text toggles it, just as the
        // label below does.
        Text(
            text = description,
            style = MaterialTheme.typography.bodyMedium,
            color = ThemeColors.gray.copy(alpha = 0.85f),
            maxLines = if (isExpanded) Int.MAX_VALUE else 3,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 20.sp,
            modifier = Modifier
                .animateContentSize()
                .clickable { onToggle() }
        )
        // The show more/less label depends only on the character count exceeding 150, not on
        // whether three lines actually overflowed. Clicking the text works in every case.
        if (description.length > 150) {
            Spacer(modifier = Modifier.height(4.dp))
            // The label's wording follows isExpanded, which the view model flips through onToggle.
            Text(
                text = if (isExpanded) overridableStringResource(R.string.detail_show_less) else overridableStringResource(R.string.detail_show_more),
                style = MaterialTheme.typography.labelMedium,
                color = ThemeColors.cyan,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable { onToggle() }
            )
        }
    }
}

// ── Action Buttons ────────────────────────────────────────────────────────────

@Composable
private fun SeriesActionButtons(
    isFavorite: Boolean,
    episode: Episode?,
    onPlay: () -> Unit,
    onFavorite: () -> Unit
) {
    // Two buttons split the width equally through weight(1f), with a 10dp gap between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Play button
        Button(
            onClick = onPlay,
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            enabled = episode != null
        ) {
            // Decorative icon with no content description, since the text beside it names the
            // action.
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The same string resource serves as the episode thumbnail's play content description.
            Text(
                text = overridableStringResource(R.string.cd_play),
                fontWeight = FontWeight.SemiBold
            )
        }

        // Favorite button (disabled)
        Button(
            onClick = onFavorite,
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White.copy(alpha = 0.1f),
                contentColor = ThemeColors.white
            ),
            enabled = false
        ) {
            // The filled or outlined heart follows isFavorite from state.
            Icon(
                imageVector = if (isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

// ── Season / Episode Section ──────────────────────────────────────────────────

@Composable
internal fun SeasonEpisodeSection(
    seasons: List<Season>,
    selectedSeason: Season?,
    episodes: List<Episode>,
    isDrama: Boolean,
    onSeasonClick: (Season) -> Unit,
    onEpisodeClick: (Episode) -> Unit
) {
    // Heading, optional season chips, then either the episode cards or an empty message.
    Column {
        // Section title
        Text(
            text = overridableStringResource(R.string.series_episodes),
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp,
            style = MaterialTheme.typography.titleSmall,
            color = ThemeColors.gray
        )
        // Gap between the heading and the chips or episode list.
        Spacer(modifier = Modifier.height(10.dp))

        // Season chips (hidden for dramas and single-season series)
        val showSeasonChips = seasons.size > 1 && !isDrama
        // Chips appear only for non-drama series with more than one season.
        if (showSeasonChips) {
            // Matching is by id. The result is -1 when selectedSeason is null or not in the list,
            // and then the first chip is highlighted. With season ids 10, 11 and 12 and season 11
            // selected, the index is 1.
            var selectedIndex = seasons.indexOfFirst { it.id == selectedSeason?.id }
            if (selectedIndex < 0) selectedIndex = 0

            // All chips sit in one non-scrolling row, 6dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                seasons.forEachIndexed { index, season ->
                    val isSelected = index == selectedIndex
                    // A click only reports the season through onSeasonClick. The highlight moves
                    // when the view model emits a new selectedSeason.
                    Text(
                        text = overridableStringResource(R.string.series_season_label, season.seasonNumber),
                        style = MaterialTheme.typography.labelSmall,
                        color = if (isSelected) Color.White else ThemeColors.gray,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (isSelected) ThemeColors.cyan.copy(alpha = 0.8f)
                                else Color.White.copy(alpha = 0.06f)
                            )
                            .clickable { onSeasonClick(season) }
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    )
                }
            }
            // Gap between the chip row and the episodes below it.
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Episode list
        if (episodes.isEmpty()) {
            // Shown when the selected season has no loaded episodes, while the chips above stay
            // usable.
            Text(
                text = overridableStringResource(R.string.series_no_episodes),
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.teal,
                modifier = Modifier.padding(vertical = 12.dp)
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The cards are built eagerly inside the outer scrolling column, not lazily, so
                // every episode is composed at once.
                episodes.forEach { episode ->
                    EpisodeCard(
                        episode = episode,
                        onClick = { onEpisodeClick(episode) }
                    )
                }
            }
        }
    }
}

// ── Episode Card ──────────────────────────────────────────────────────────────

@Composable
internal fun EpisodeCard(episode: Episode, onClick: () -> Unit) {
    // The whole row is the click target. The clip comes before background and clickable, so the
    // ripple keeps the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .clickable { onClick() }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Thumbnail with play overlay
        Box(
            modifier = Modifier
                .width(110.dp)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(6.dp))
                .background(ThemeColors.pinkAccent)
        ) {
            // The pinkAccent box behind the image shows while the thumbnail loads or when imageUrl
            // yields nothing.
            AsyncImage(
                model = episode.thumbnailUrl,
                contentDescription = episode.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Play icon overlay
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                // The 28dp circular play badge is decorative. Clicks come from the enclosing row.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(Color.White.copy(alpha = 0.85f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = overridableStringResource(R.string.cd_play),
                        tint = Color.Black,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }

        // Gap between the thumbnail and the text column.
        Spacer(modifier = Modifier.width(10.dp))

        // Episode info
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // Number label above the episode title, in the accent color.
            Text(
                text = overridableStringResource(R.string.series_episode_label, episode.episodeNumber),
                style = MaterialTheme.typography.labelSmall,
                color = ThemeColors.teal
            )
            // The title is kept to one line and ends in an ellipsis.
            Text(
                text = episode.title,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = ThemeColors.white,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Only a null description is skipped. An empty string still adds the 2dp spacer and an
            // empty Text.
            episode.description?.let { desc ->
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = desc,
                    lineHeight = 15.sp,
                    style = MaterialTheme.typography.labelSmall,
                    color = ThemeColors.gray.copy(alpha = 0.7f),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

// ── No Episodes Placeholder ───────────────────────────────────────────────────

@Composable
private fun NoEpisodesMessage() {

    // Shown in place of the episodes section when seasons is empty. The card holds only a 12dp
    // spacer, so it appears as a short rounded bar in darkBackground.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.darkBackground
        )
    ) {
        Spacer(modifier = Modifier.height(12.dp))
    }
}
