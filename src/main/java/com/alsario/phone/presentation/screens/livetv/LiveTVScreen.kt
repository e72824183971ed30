/*
 * The live TV tab. A header row opens the events screen, the programme guide and, when the tier
 * allows personal lists, the channel-lists editor. Below it sit the channel search field, one chip
 * row with "All", the personal lists and the categories, and the filtered channels, each drawn by
 * ChannelsListItemContent with the programme on air and the next one from LiveTVViewModel's guide
 * data. Tapping a channel hands its id to onChannelClick. In the immersive playback mode the first
 * channel is opened once by itself (immersiveAutoPick).
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Live TV screen. [onChannelClick] receives the id of the tapped channel; the three other
 * callbacks open the guide, the events and the channel-lists screens.
 */
@Composable
fun LiveTVScreen(
    onChannelClick: (String) -> Unit,
    onNavigateToEpg: () -> Unit,
    onNavigateToEvents: () -> Unit,
    onNavigateToChannelLists: () -> Unit,
    viewModel: LiveTVViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val playbackMode = viewModel.liveTvPlaybackMode.collectAsStateWithLifecycle()
    // Survives recomposition and rotation, so the immersive pick happens once per screen visit.
    val immersiveShown = rememberSaveable { mutableStateOf(false) }
    var query by rememberSaveable { mutableStateOf("") }
    val state = uiState.value

    // The entitlement can change while the app is in the background, so the personal lists are
    // reloaded each time the screen resumes.
    LifecycleResumeEffect(viewModel) {
        viewModel.loadPersonalLists()
        onPauseOrDispose { }
    }

    LaunchedEffect(playbackMode.value, state.filteredChannels) {
        immersiveAutoPick(playbackMode, immersiveShown, uiState) { channel -> onChannelClick(channel.id) }
    }

    Column(modifier = Modifier.fillMaxSize().background(ThemeColors.opaqueBlack)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = overridableStringResource(R.string.live_tv),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = ThemeColors.white,
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = onNavigateToEvents) {
                Icon(Icons.Filled.Event, contentDescription = overridableStringResource(R.string.events_title), tint = ThemeColors.white)
            }
            IconButton(onClick = onNavigateToEpg) {
                Icon(Icons.Filled.CalendarMonth, contentDescription = overridableStringResource(R.string.epg_title), tint = ThemeColors.white)
            }
            // The lists editor is offered only to tiers that have personal lists.
            if (state.personalListsEnabled) {
                IconButton(onClick = onNavigateToChannelLists) {
                    Icon(Icons.Filled.Edit, contentDescription = overridableStringResource(R.string.channel_lists_title), tint = ThemeColors.white)
                }
            }
        }

        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.filterChannels(it) },
            singleLine = true,
            placeholder = { Text(overridableStringResource(R.string.cd_search)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = ThemeColors.gray) },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    IconButton(onClick = { query = ""; viewModel.filterChannels("") }) {
                        Icon(Icons.Filled.Clear, contentDescription = overridableStringResource(R.string.cd_clear), tint = ThemeColors.gray)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )

        // "All" is selected while neither a category nor a personal list narrows the channels.
        // Tapping the selected personal list again clears it.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                FilterChip(
                    selected = state.selectedCategory == null && state.selectedListId == null,
                    onClick = { viewModel.selectCategory(null) },
                    label = { Text(overridableStringResource(R.string.categories_all)) },
                )
            }
            items(state.personalLists, key = { "list-${it.id}" }) { list ->
                val selected = state.selectedListId == list.id
                FilterChip(
                    selected = selected,
                    onClick = { viewModel.selectPersonalList(if (selected) null else list.id) },
                    label = { Text(list.name) },
                )
            }
            items(state.categories, key = { "category-$it" }) { category ->
                FilterChip(
                    selected = state.selectedCategory == category,
                    onClick = { viewModel.selectCategory(category) },
                    label = {
                        Text(category, fontWeight = if (state.selectedCategory == category) FontWeight.SemiBold else FontWeight.Normal)
                    },
                )
            }
        }

        when {
            // The spinner shows only before the first channels arrive; a reload keeps the list.
            state.isLoading && state.channels.isEmpty() ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ThemeColors.cyan)
                }
            state.filteredChannels.isEmpty() && state.error != null ->
                Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = state.error, color = ThemeColors.lightGray, style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = { viewModel.refresh() }) {
                        Text(overridableStringResource(R.string.retry), color = ThemeColors.cyan)
                    }
                }
            else -> {
                val channels = state.filteredChannels
                val onClick: (Channel) -> Unit = remember(onChannelClick) { { channel -> onChannelClick(channel.id) } }
                val rows = remember(channels, onClick, uiState) { ChannelsListItemContent(channels, onClick, uiState) }
                LazyColumn(contentPadding = PaddingValues(top = 8.dp, bottom = 80.dp)) {
                    items(channels.size, key = { index -> channels[index].id }) { index ->
                        // The view model fetches the guide of the first channels; rows scrolled
                        // into view ask for theirs, which returns at once for cached channels.
                        LaunchedEffect(channels[index].id) { viewModel.loadEPGForChannel(channels[index].id) }
                        with(rows) { Content(index) }
                    }
                }
            }
        }
    }
}

/**
 * One channel row: the logo, the channel name, the programme on air with its progress and the
 * title of the next programme. The whole row is the click target.
 */
@Composable
fun ChannelGuideRow(
    channel: Channel,
    currentProgram: EPGProgram?,
    nextProgram: EPGProgram?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(ThemeColors.darkCard),
            contentAlignment = Alignment.Center,
        ) {
            if (!channel.logoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = channel.name,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize().padding(4.dp),
                )
            } else {
                Icon(Icons.Filled.LiveTv, contentDescription = null, tint = ThemeColors.gray)
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = channel.name,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                color = ThemeColors.white,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (currentProgram != null) {
                Text(
                    text = currentProgram.title,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (currentProgram.isLive) ThemeColors.cyan else ThemeColors.lightGray,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The progress bar shows only for the programme on air.
                if (currentProgram.isLive) {
                    Spacer(modifier = Modifier.height(4.dp))
                    LinearProgressIndicator(
                        progress = { currentProgram.progress },
                        modifier = Modifier.fillMaxWidth().height(2.dp),
                        color = ThemeColors.cyan,
                        trackColor = ThemeColors.darkCard,
                    )
                }
            } else {
                Text(
                    text = overridableStringResource(R.string.epg_no_programming),
                    style = MaterialTheme.typography.bodySmall,
                    color = ThemeColors.gray,
                )
            }
            nextProgram?.let {
                Text(
                    text = it.title,
                    style = MaterialTheme.typography.bodySmall,
                    color = ThemeColors.gray,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
