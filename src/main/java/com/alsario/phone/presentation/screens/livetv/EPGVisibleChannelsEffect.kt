/*
 * Watches the channel list's scroll state and, after dropping repeated values, passes each new
 * value to a collector. The collector also gets the current channels, the EPG view model and the
 * selected date as text.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.alsario.phone.presentation.screens.home.ListScrollLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Loads EPG data for the visible channels as the channel list scrolls. */
private class EPGVisibleChannelsEffect(private val state: State<LiveTVUiState>, private val date: MutableState<LocalDate>, private val listState: LazyListState, private val viewModel: EPGViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val channels = state.value.channels
        // With no channels there is nothing to load, so the block returns without collecting.
        if (channels.isEmpty()) return
        // The channels and date are read only once, formatted in ISO local-date form, so later
        // changes count only when this block runs again.
        val dateStr = date.value.format(DateTimeFormatter.ISO_LOCAL_DATE)
        snapshotFlow(ListScrollLambda(listState, 2) as () -> Pair<Int, Int>).distinctUntilChanged().collect(VisibleChannelsCollector(channels, viewModel, dateStr))
    }
}
