/*
 * Immutable snapshot of the channel lists screen's state; openList and error are its only nullable
 * fields.
 */
package com.alsario.phone.presentation.screens.channellists

import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.UserChannelList
import com.alsario.phone.domain.model.UserChannelListDetail

data class ChannelListsUiState(
    val isLoading: Boolean,
    val enabled: Boolean,
    val lists: List<UserChannelList>,
    val openList: UserChannelListDetail?,
    val allChannels: List<Channel>,
    val isBusy: Boolean,
    val error: String?
)
