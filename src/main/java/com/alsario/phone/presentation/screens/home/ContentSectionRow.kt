/*
 * Draws one content section of the home screen: a header with the section title, an optional hint
 * line and a "see all" action, then a horizontal row of poster cards. Tapping a card passes its
 * ContentItem up; "see all" opens the whole section.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * A titled row for one section. hint is the label from sectionHint, shown under the title when
 * not null. An empty section still shows its header, so "see all" stays reachable.
 */
@Composable
fun ContentSectionRow(
    section: ContentSection,
    hint: String?,
    onItemClick: (ContentItem) -> Unit,
    onSeeAllClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = section.title,
                    color = ThemeColors.white,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (hint != null) {
                    Text(
                        text = hint,
                        color = ThemeColors.lightGray,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            TextButton(onClick = onSeeAllClick) {
                Text(
                    text = overridableStringResource(R.string.see_all),
                    color = ThemeColors.primary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        // No item keys: a section may list the same id twice, and duplicate keys would throw.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(section.items) { item ->
                ContentPosterCard(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}

/**
 * A 120dp poster card: 2:3 artwork (a live channel's logo is fitted rather than cropped), a thin
 * progress bar when the item has watch progress, and the title under it in up to two lines.
 */
@Composable
private fun ContentPosterCard(
    item: ContentItem,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(120.dp)
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(10.dp))
                .background(ThemeColors.darkCard)
        ) {
            val isLive = item.type == ContentType.LIVE_TV
            AsyncImage(
                model = item.imageUrl ?: item.backdropUrl,
                contentDescription = item.title,
                modifier = if (isLive) Modifier.fillMaxSize().padding(16.dp) else Modifier.fillMaxSize(),
                contentScale = if (isLive) ContentScale.Fit else ContentScale.Crop
            )
            if (item.watchProgressFraction > 0f) {
                LinearProgressIndicator(
                    progress = { item.watchProgressFraction },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .align(Alignment.BottomCenter),
                    color = ThemeColors.primary,
                    trackColor = Color.Black.copy(alpha = 0.5f)
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = item.title,
            color = ThemeColors.white,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
