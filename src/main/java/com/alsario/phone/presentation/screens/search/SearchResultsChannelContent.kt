/*
 * Shows the SearchChannel at a grid index through channelRow and passes that channel to
 * onChannelClick when the row is tapped.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.SearchChannel

internal class SearchResultsChannelContent(
    private val channels: List<SearchChannel>,
    private val onChannelClick: (SearchChannel) -> Unit,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        val channel = channels[p2]
        // The click lambda captures this channel, so a tap reports the row's own channel.
        channelRow(channel = channel) { onChannelClick(channel) }
    }
}
