/*
 * Draws one row of the channel list for a given index. It looks up the channel, takes that
 * channel's programmes from the EPG in the UI state, and picks a current and a next programme. It
 * then shows a guide row followed by a thin divider.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.presentation.theme.ThemeColors

class ChannelsListItemContent(
    val items: List<Channel>,
    val onChannelClick: (Channel) -> Unit,
    val uiState: State<LiveTVUiState>) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val channel = items[index]
        // Reading uiState.value here makes the row recompose on EPG changes. A channel with no EPG
        // entry gives an empty list, so both programmes become null.
        val programs = uiState.value.channelEPG[channel.id]?.programs.orEmpty()
            .sortedBy { program -> program.startTime }
        // When nothing is live, the earliest programme counts as current. For example, programmes
        // starting at 1 and 2 with none live give 1 as current and 2 as next.
        val program = programs.firstOrNull { e -> e.isLive } ?: programs.firstOrNull()
        // indexOf finds the first equal entry, and getOrNull yields null when the current
        // programme is the last one.
        val nextProgram = if (program != null) programs.getOrNull(programs.indexOf(program) + 1) else null
        // Keyed on the callback and the channel, so the same onClick instance is kept across
        // recompositions until either of them changes.
        val onClick = remember(onChannelClick, channel) { { onChannelClick(channel) } }

        ChannelGuideRow(
            channel = channel,
            currentProgram = program,
            nextProgram = nextProgram,
            onClick = onClick
        )

        // Divider under each row
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ThemeColors.darkSurface.copy(alpha = 0.5f))
        )
    }

}
