/*
 * Draws one stream option as a single row, with a left group of labels and an optional
 * "recommended" badge on the right. The left group is built from a StreamLinkInfo's quality,
 * language and format, and each is styled by how it is tagged. When none of these three is
 * present, the row shows the link's plain label instead. The function only renders and handles no
 * input, so any click behaviour comes from the caller.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Each call reads only the given link and keeps no state, so the row is recomposed from scratch
 * whenever the link changes.
 */
@Composable
fun StreamLinkItemContent(
    link: StreamLinkInfo,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f makes the label group take all width the recommended badge does not need, so
        // long labels shrink or wrap rather than push the badge off the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // null: plain text, true: highlighted badge, false: neutral badge
            val streamLabels = buildList<Pair<String, Boolean?>> {
                // The order of these adds fixes the order on screen: quality, then language, then
                // format. A link with quality "1080p" and format "MKV" but no language shows two
                // chips, the highlighted one first.
                link.quality?.let { add(it to true) }
                link.language?.let { add(it to null) }
                link.format?.let { add(it to false) }
            }

            // The list is empty only when quality, language and format are all null, and in that
            // case link.label is the only text shown.
            if (streamLabels.isNotEmpty()) {
                streamLabels.forEach { (label, isBadge) ->
                    when (isBadge) {
                        null -> Text(
                            text = label,
                            color = ThemeColors.white,
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.Medium,
                        )
                        true -> Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = ThemeColors.cyan.copy(alpha = 0.2f),
                        ) {
                            Text(
                                text = label,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                color = ThemeColors.cyan,
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                        false -> Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = ThemeColors.darkCard,
                        ) {
                            Text(
                                text = label,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                                color = ThemeColors.lightGray,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            } else {
                Text(
                    text = link.label,
                    color = ThemeColors.white,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // The badge depends only on isDefault, so it can appear next to either the chips or the
        // fallback label.
        if (link.isDefault) {
            Surface(
                shape = RoundedCornerShape(6.dp),
                color = ThemeColors.cyan.copy(alpha = 0.2f),
            ) {
                Text(
                    text = overridableStringResource(R.string.detail_recommended),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    color = ThemeColors.cyan,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
