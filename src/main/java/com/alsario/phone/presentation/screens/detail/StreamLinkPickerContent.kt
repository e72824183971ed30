/*
 * Renders the content of a stream chooser: a title, a subtitle, one tappable card per
 * StreamLinkInfo in the given order, and a cancel action at the bottom. Each card wraps
 * StreamLinkItemContent, and a default link also gets a tinted background and a cyan border.
 * Selection and dismissal are passed to the caller through the two callbacks, and this code does
 * not close itself.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun StreamLinkPickerContent(
    links: List<StreamLinkInfo>,
    onDismiss: () -> Unit,
    onStreamSelected: (StreamLinkInfo) -> Unit,
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = overridableStringResource(AppResources.string.detail_select_stream_title),
            color = ThemeColors.white,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )

        Text(
            text = overridableStringResource(AppResources.string.detail_select_stream_subtitle),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodySmall,
        )

        Spacer(Modifier.height(4.dp))

        // Cards appear in list order with no sorting. An empty list leaves only the header, the
        // spacers and the cancel action.
        links.forEach { link ->
            val bgColor = if (link.isDefault) {
                ThemeColors.cyan.copy(alpha = 0.12f)
            } else {
                ThemeColors.darkSurface
            }

            // The border is added only for default links, and an empty Modifier keeps the chain
            // the same otherwise. The clip comes after the border so that the clickable added
            // later has its ripple held inside the 14dp rounded corners.
            val itemModifier = Modifier
                .fillMaxWidth()
                .then(
                    if (link.isDefault) {
                        Modifier.border(1.5.dp, ThemeColors.cyan.copy(alpha = 0.5f), RoundedCornerShape(14.dp))
                    } else Modifier
                )
                .clip(RoundedCornerShape(14.dp))

            // A tap passes the whole link to onStreamSelected. onDismiss is not called here, so
            // closing the picker after a choice is left to the caller.
            Surface(
                modifier = itemModifier.clickable { onStreamSelected(link) },
                shape = RoundedCornerShape(14.dp),
                color = bgColor,
            ) {
                StreamLinkItemContent(link = link)
            }
        }

        Spacer(Modifier.height(4.dp))

        // The clip comes before clickable so the press ripple is rounded. The padding comes after
        // clickable, so the vertical padding is part of the tap area.
        Text(
            text = overridableStringResource(AppResources.string.cancel),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable { onDismiss() }
                .padding(vertical = 10.dp),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center,
        )
    }
}
