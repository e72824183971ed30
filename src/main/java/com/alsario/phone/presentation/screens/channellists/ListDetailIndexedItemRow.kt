/*
 * Draws one entry of a channel list's detail view as a dark rounded row with logo, title, and
 * move-up, move-down and remove buttons. Each button's click action is remembered, keyed on its
 * callback and the entry, so recompositions reuse it until either changes.
 */
package com.alsario.phone.presentation.screens.channellists

import actions.ActionWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.UserChannelListDetail
import com.alsario.phone.domain.model.UserChannelListEntry
import com.alsario.phone.presentation.theme.ThemeColors
import kotlin.jvm.internal.Lambda

class ListDetailIndexedItemRow(
    val items: List<UserChannelListEntry>,
    val onMove: Function2<Long, Int, Unit>,
    val detail: UserChannelListDetail,
    val onRemove: Function1<Long, Unit>,
) : Lambda<Unit>(
    4
), ComposableContent
{
    override fun invoke(scope: LazyItemScope, index: Int)
    {
        val entry = this.items[index]

        // Padding comes after background, so the background fills the whole row while the content
        // is inset 10 dp at the start and 4 dp vertically; no end padding is added.
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.darkBackground)
                .padding(start = 10.dp, top = 4.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            ChannelLogo(entry.imageUrl)

            Spacer(modifier = Modifier.width(12.dp))
            // A weight of 1 gives the title all the width left by the logo, spacer and buttons,
            // pushing the buttons to the end; long titles are cut to one line.
            Text(
                text = entry.title,
                modifier = Modifier.weight(1f),
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The up and down actions share a type and keys but sit in separate remember slots,
            // differing only in the final argument, 0 here and 1 below; up is disabled for the
            // first entry.
            IconButton(
                onClick = remember(this.onMove, entry) { MediaContentOrderAction(this.onMove, entry, 0) },
                enabled = index > 0,
                content = ChannelListsIcons.moveUp
            )
            // Down is disabled at the last index of detail.channels rather than items; with four
            // channels, index 3 cannot move down.
            IconButton(
                onClick = remember(this.onMove, entry) { MediaContentOrderAction(this.onMove, entry, 1) },
                enabled = index < this.detail.channels.lastIndex,
                content = ChannelListsIcons.moveDown
            )
            // Remove is always enabled and is built with ActionWrapper from onRemove and the
            // entry.
            IconButton(
                onClick = remember(this.onRemove, entry) { ActionWrapper(this.onRemove, entry, 3) },
                content = ChannelListsIcons.remove
            )
        }
    }
}
