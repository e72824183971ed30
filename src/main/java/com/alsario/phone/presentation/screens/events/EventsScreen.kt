/*
 * Shows a two-column grid of events loaded by EventsViewModel, with a top bar, a loading state, an
 * empty state and an error state with retry. EventsScreen collects the view model's uiState and
 * starts loadEvents once when it enters composition. It then branches on the Result held in
 * uiState.events. The same Result gives the count shown in EventsTopBar, and each EventCard passes
 * its click back through onEventClick. Retrying from the error state calls loadEvents again, and
 * the new Result reaches this screen through uiState.
 */
package com.alsario.phone.presentation.screens.events

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Event
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage

import com.alsario.phone.R
import com.alsario.phone.core.apptext.LocalizedStrings
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.StremColors

/**
 * Screen entry point; navigation is left to the caller through onEventClick and onNavigateBack,
 * and the view model comes from Hilt unless one is passed in.
 */
@Composable
fun EventsScreen(
    onEventClick: (ContentItem) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: EventsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle gathers state only while the lifecycle is at least STARTED, and
    // each new state recomposes the branches below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Only a Success result yields a real count; for example a Success with 5 items gives 5, while
    // Loading or Error gives 0, which hides the count line in the top bar.
    val eventsCount = uiState.events.let { if (it is Result.Success) it.data.size else 0 }

    // Keyed on Unit, so the load runs when the screen enters composition and not on each
    // recomposition caused by new uiState values.
    LaunchedEffect(Unit) {
        viewModel.loadEvents()
    }

    Column(modifier = Modifier.fillMaxSize().background(StremColors.Background)) {
        EventsTopBar(onNavigateBack = onNavigateBack, eventsCount = eventsCount)

        // Binding the Result to a local val lets each branch treat it as its own subtype.
        when (val events = uiState.events) {
            is Result.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                showLoading(
                    text = LocalizedStrings.get(R.string.events_loading)
                )
            }
            is Result.Success -> {
                // A successful but empty list shows EmptyEventsState instead of an empty grid.
                if (events.data.isEmpty()) {
                    EmptyEventsState()
                } else {
                    // Fixed two columns; the 80 dp bottom padding lets the last row scroll clear
                    // of the bottom edge.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 80.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Item keys come from event ids, so ids must be unique within the list,
                        // because the lazy grid rejects duplicate keys. Stable keys also keep each
                        // item's state tied to its event when the list changes.
                        items(events.data, key = { it.id }) { event ->
                            EventCard(event = event, onClick = { onEventClick(event) })
                        }
                    }
                }
            }
            is Result.Error -> {
                val error = events as Result.Error
                // Shows the exception's own message when it has one and falls back to the
                // localized events_error text when the message is null.
                showError(
                    message = error.exception.message ?: LocalizedStrings.get(R.string.events_error),
                    onRetry = { viewModel.loadEvents() },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Header row with a back button, the localized title and, when eventsCount is positive, a
 * formatted count line underneath.
 */
@Composable
fun EventsTopBar(
    eventsCount: Int,
    onNavigateBack: () -> Unit
) {
    // The vertical gradient blends from the surface colour into the screen background, so the bar
    // has no hard edge above the grid.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(StremColors.Surface, StremColors.Background)))
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onNavigateBack,
            colors = IconButtonDefaults.iconButtonColors(contentColor = StremColors.TextPrimary)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        // weight(1f) gives the title column all the row width left after the back button.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = LocalizedStrings.get(R.string.events_title),
                style = MaterialTheme.typography.titleLarge,
                color = StremColors.TextPrimary,
                fontWeight = FontWeight.Bold
            )
            // Loading, error and empty results all pass 0, so in those states only the title is
            // shown.
            if (eventsCount > 0) {
                Text(
                    text = LocalizedStrings.get(R.string.events_count, eventsCount),
                    style = MaterialTheme.typography.bodySmall,
                    color = StremColors.TextSecondary
                )
            }
        }
    }
}

/**
 * Centred placeholder for a successful load that returned no events.
 */
@Composable
fun EmptyEventsState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.padding(32.dp)
        ) {
            // The icon is decorative, so it has a null content description and the two texts below
            // carry the meaning.
            Icon(
                Icons.Default.Event,
                contentDescription = null,
                tint = StremColors.TextSecondary,
                modifier = Modifier.size(64.dp)
            )
            Text(
                text = LocalizedStrings.get(R.string.events_empty_title),
                style = MaterialTheme.typography.titleMedium,
                color = StremColors.TextPrimary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Text(
                text = LocalizedStrings.get(R.string.events_empty_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = StremColors.TextSecondary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Clickable card showing an event's 16:9 poster, an optional circuit badge and its name and
 * description.
 */
@Composable
fun EventCard(
    event: ContentItem,
    onClick: () -> Unit
) {
    // The whole card is the click target, so taps on the image or the text both call onClick.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = StremColors.Surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column {
            Box {
                // Crop fills the 16:9 frame whatever the poster's shape; the same placeholder
                // drawable is shown while loading and when the load fails.
                AsyncImage(
                    model = event.imageUrl,
                    contentDescription = event.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    placeholder = painterResource(R.drawable.ic_placeholder),
                    error = painterResource(R.drawable.ic_placeholder)
                )
                // The badge is drawn only when raceCircuit is non-null, pinned to the top-left
                // corner over the image.
                event.raceCircuit?.let { circuit ->
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .background(StremColors.BackgroundTransparent, RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = circuit,
                            style = MaterialTheme.typography.labelSmall,
                            color = StremColors.PrimaryLight,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // Box children draw in order, so this 40 dp gradient lies over the bottom of the
                // image and darkens it towards the text below.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, StremColors.BackgroundTransparent70)))
                )
            }
            Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The name is capped at two lines with an ellipsis.
                Text(
                    text = event.title,
                    style = MaterialTheme.typography.bodySmall,
                    color = StremColors.TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The description line is rendered only when it is present, so cards without one
                // are shorter; the grid does not force equal heights.
                if (event.description != null) {
                    Text(
                        text = event.description!!,
                        style = MaterialTheme.typography.bodySmall,
                        color = StremColors.TextSecondary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
