/*
 * The cells SearchResultsGrid places in the unified search grid: a live channel as a full-width
 * ChannelRow, and a movie or a series as a poster card with its title. Each reports a tap through
 * its onClick.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.SearchChannel
import com.alsario.phone.presentation.screens.category.ContentCard

/** One live channel result, drawn as a channel row. */
@Composable
fun SearchLiveItemContent(channel: SearchChannel, onClick: () -> Unit) {
    ChannelRow(channel = channel, onClick = onClick)
}

/** One movie result, drawn as a titled poster card. */
@Composable
fun SearchMovieItemContent(movie: ContentItem, onClick: () -> Unit) {
    ContentCard(content = movie, onClick = onClick)
}

/** One series result, drawn as a titled poster card. */
@Composable
fun SearchSeriesItemContent(series: ContentItem, onClick: () -> Unit) {
    ContentCard(content = series, onClick = onClick)
}
