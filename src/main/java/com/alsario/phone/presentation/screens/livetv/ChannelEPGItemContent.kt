/*
 * Draws the program at one index of a channel's EPG list as a ProgramChip. The chip is marked by
 * the channel's catch-up eligibility for that program, and a tap hands the program back to the
 * caller.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.isCatchupEligible

class ChannelEPGItemContent(
    private val items: List<EPGProgram>,
    private val channel: Channel,
    private val onProgramSelect: (EPGProgram) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val isCatchupEligible = channel.isCatchupEligible(item)
        // The callback is remembered per callback and program, so the click lambda survives
        // recomposition and is rebuilt only when either one changes.
        val onClick = remember(onProgramSelect, item) { { onProgramSelect(item) } }
        ProgramChip(
            program = item,
            isCatchupEligible = isCatchupEligible,
            onClick = onClick
        )
    }
}
