/*
 * Immutable live TV screen state as LiveTVViewModel publishes it: the loaded and the filtered
 * channels, the merged category names, the personal lists, the guide data per channel id and the
 * loading, refreshing and error markers.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.UserChannelList

data class LiveTVUiState(
    val isLoading: Boolean,
    /** True while a pull-to-refresh reload runs. */
    val isRefreshing: Boolean,
    /** Every loaded channel. */
    val channels: List<Channel>,
    /** The channels left after the search text, the category and the personal list. */
    val filteredChannels: List<Channel>,
    /** Category names, deduplicated case-insensitively and sorted. */
    val categories: List<String>,
    /** The chosen category name; null shows all. */
    val selectedCategory: String?,
    /** Whether the tier allows personal channel lists. */
    val personalListsEnabled: Boolean,
    val personalLists: List<UserChannelList>,
    /** The chosen personal list; null when none restricts the channels. */
    val selectedListId: Long?,
    /** Guide data keyed by channel id. */
    val channelEPG: Map<String, EPGData>,
    val error: String?
)
