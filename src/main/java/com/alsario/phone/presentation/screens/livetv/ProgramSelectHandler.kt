/*
 * Records a tapped programme and the channel it belongs to in two shared states, writing the
 * programme first and then the channel.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGProgram

class ProgramSelectHandler(
    private val channel: Channel,
    val selectedProgramState: MutableState<EPGProgram?>,
    val selectedChannelState: MutableState<Channel?>) : (EPGProgram) -> Unit {
    /**
     * The channel is fixed at construction, so each channel row needs its own handler.
     */
    override fun invoke(program: EPGProgram) {  selectedProgramState.value =program
        selectedChannelState.value = channel } }
