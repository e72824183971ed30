/*
 * Handles a channel tap. An offline channel sets a playback notice built from its offline reason
 * and end time. Any other channel goes to onSelect, as its id in mode 0 or as the whole channel in
 * any other mode.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.runtime.MutableState
import app.player.PlaybackNotice
import app.player.PlaybackNoticeMapper
import com.alsario.phone.domain.model.Channel

class ChannelClickHandler(
    private val onSelect: (Any?) -> Unit,
    val noticeState: MutableState<PlaybackNotice?>,
    private val mode: Int) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {


                // This check runs first, so an offline channel never reaches onSelect in any mode.
                if (channel.isOffline) {
                    noticeState.value = PlaybackNoticeMapper.channelOfflineNotice(
                        message = channel.offlineMessage,
                        until = channel.offlineUntil )
                } else if (mode == 0) {
                    // Mode 0 hands the channel id to the callback, any other mode the channel itself
                    onSelect(channel.id)
                } else {
                    onSelect(channel) } } }
