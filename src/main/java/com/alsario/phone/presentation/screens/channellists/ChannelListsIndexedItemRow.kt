/*
 * Renders one channel-list row of a lazy list: the UserChannelList is looked up by index and
 * handed to ListRow with move and toggle callbacks, each remembered so recompositions reuse it
 * until its keys change.
 */
package com.alsario.phone.presentation.screens.channellists

import actions.ActionWrapper
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.UserChannelList
import kotlin.jvm.internal.Lambda

class ChannelListsIndexedItemRow(
    val items: List<UserChannelList>,
    val viewModel: ChannelListsViewModel,
    val channelsState: State<ChannelListsUiState>,
    val pendingState: MutableState<Boolean>,
) : Lambda<Unit>(
    4
), ComposableContent
{
    override fun invoke(scope: LazyItemScope, index: Int)
    {
        val item = this.items[index]

        // Up is allowed from index 1, and down stops at the last index of the current UI state's
        // lists, not of items; with three lists, index 0 can only move down and index 2 can only
        // move up.
        ListRow(
            list = item,
            canMoveUp = index > 0,
            canMoveDown = index < this.channelsState.value.lists.lastIndex,
            onMoveUp = remember(
                this.viewModel,
                item
            ) { ActionWrapper(this.viewModel, item, 1) },
            onMoveDown = remember(this.viewModel, item) { ChannelListMoveCallback(this.viewModel, item) },
            onToggleEnabled = remember(item) { ActionWrapper(item, this.pendingState, 2) }
        )
    }
}
