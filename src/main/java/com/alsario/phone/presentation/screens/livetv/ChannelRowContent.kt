/*
 * Draws one channel row of the EPG list: a ChannelEPGCard with that channel's EPG data, then a
 * thin translucent divider. The EPG map is read from State, so the row recomposes when that map
 * changes. Program taps go to a handler that holds the shared selected-channel and
 * selected-program states.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.presentation.screens.channellists.ChannelSelectAction
import com.alsario.phone.presentation.theme.ThemeColors

class ChannelRowContent(
    private val channels: List<Channel>,
    private val onChannelSelect: (Channel) -> Unit, private val epgByChannel: State<Map<String, EPGData>>,
    private val selectedChannelState: MutableState<Channel?>,
    private val selectedProgramState: MutableState<EPGProgram?>,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = channels[index]
        // This is null when the map has no entry for this channel id, and the card receives that
        // null as is.
        val epg = epgByChannel.value[item.id]
        val onSelect = remember(onChannelSelect, item) { ChannelSelectAction(onChannelSelect, item, 1) }
        // The handler is keyed only on the channel, so if different state holders are passed in
        // later, the remembered handler keeps the old ones.
        val onProgram: (EPGProgram) -> Unit = remember(item) { ProgramSelectHandler(item, selectedChannelState, selectedProgramState) }
        ChannelEPGCard(
            channel = item,
            epgData = epg,
            onChannelSelect = onSelect,

            onProgramSelect = onProgram
        )
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.darkSurface.copy(alpha = 0.3f))
    }
}
