/*
 * Draws one tappable row of the channel picker: the Channel is looked up by index, and a click
 * runs a remembered ChannelSelectAction built from onClick and that channel.
 */
package com.alsario.phone.presentation.screens.channellists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.Channel
import kotlin.jvm.internal.Lambda

class ChannelPickerItemContent(
    val items: List<Channel>,
    val onClick: Function1<Channel, Unit>,
) : Lambda<Unit>(4), ComposableContent
{
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int)
    {
        val channel = this.items[index]

        // clickable comes before padding, so the 6 dp vertical padding lies inside the touch
        // target; the click action is rebuilt only when onClick or the channel changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(this.onClick, channel) { ChannelSelectAction(this.onClick, channel, 0) })
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ChannelLogo(channel.logoUrl)

            Spacer(modifier = Modifier.width(10.dp))
            // Kept to one line and cut with an ellipsis, so long names never wrap.
            Text(text = channel.name, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}
