/*
 * Draws the body of a poster-style content card: a 2:3 box that stacks the artwork, a darkening
 * gradient, a type/premium badge row at the top left, an optional rating pill at the top right and
 * a title block at the bottom left. The class holds the item and an accent colour and implements a
 * composable ColumnScope content function, so it can be passed wherever such a content lambda is
 * expected. Every value drawn is read from the item on each composition; the class keeps no other
 * state. Box children draw in declaration order, so each later layer paints over the earlier ones.
 */
package app.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource as stringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.presentation.components.PremiumBadge
import com.alsario.phone.presentation.theme.ThemeColors
import java.util.Locale

/**
 * The accent colour is shared by the series badge, the metadata pills and the progress bar, so one
 * value themes the whole card.
 */
private class PremiumContentCardContent(
    private val item: ContentItem,
    private val accentColor: Color,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Height follows width through the 2:3 ratio: a card 120dp wide is 180dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f),
        ) {
            val isLive = item.type == ContentType.LIVE_TV
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title,
                modifier = if (isLive) {
                    Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 64.dp)
                } else {
                    // All other types fill the box and use Crop, trimming whatever overflows the
                    // 2:3 frame.
                    Modifier.fillMaxSize()
                },
                contentScale = if (isLive) ContentScale.Fit else ContentScale.Crop,
            )

            // The four colour stops are spaced evenly, so the top half stays clear and the lower
            // half darkens to 0.95 black. This gives the white title contrast over bright artwork.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.7f),
                                Color.Black.copy(alpha = 0.95f),
                            ),
                        ),
                    ),
            )

            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Any type other than SERIES or LIVE_TV, including types added later, falls
                // through to the movie label.
                val typeLabel = when (item.type) {
                    ContentType.SERIES -> stringResource(R.string.type_series)
                    ContentType.LIVE_TV -> stringResource(R.string.type_live)
                    else -> stringResource(R.string.type_movie)
                }
                // Only series badges follow the accent colour; live and all other types use fixed
                // colours.
                val badgeColor = when (item.type) {
                    ContentType.SERIES -> accentColor
                    ContentType.LIVE_TV -> Color(0xFFE91E63)
                    else -> Color(0xFF5E35B1)
                }
                SmallBadge(label = typeLabel, color = badgeColor)
                // The premium badge appears only for locked items and sits 4dp after the type
                // badge.
                if (item.isPremiumLocked) PremiumBadge()
            }

            // The pill appears only when a rating exists. The padding before the background is an
            // outer margin, and the padding after it is the inner spacing, so swapping them would
            // change the pill's size.
            item.rating?.let { rating ->
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFFFFD700),
                    )
                    Spacer(Modifier.size(2.dp))
                    // Locale.US keeps a dot as the decimal separator on every device: 8.26 shows
                    // as "8.3" rather than "8,3" under a German locale.
                    Text(
                        text = String.format(Locale.US, "%.1f", rating),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall,
                        fontSize = 10.sp,
                    )
                }
            }

            // Title and metadata, anchored bottom-start; the badge row is pinned to the top.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Long titles stop at two lines and end with an ellipsis.
                Text(
                    text = item.title,
                    color = ThemeColors.white,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontWeight = FontWeight.Bold,
                        lineHeight = 16.sp,
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                // The subtitle line and its spacer appear only when subtitle() returns a non-null
                // value.
                item.subtitle()?.let { sub ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = sub,
                        color = ThemeColors.lightGray,
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Only the first two parts become pills, so a list of three shows just the first
                // two. An empty list drops both the row and its spacer.
                val parts = item.subtitleParts(null)
                if (parts.isNotEmpty()) {
                    Spacer(Modifier.height(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        parts.take(2).forEach { part ->
                            MetadataPill(text = part, accentColor = accentColor)
                        }
                    }
                }

                // A fraction of zero or below hides the bar and its spacer.
                if (item.watchProgressFraction > 0f) {
                    Spacer(Modifier.height(6.dp))
                    // The progress value is passed as a lambda, so the indicator reads it when it
                    // draws.
                    LinearProgressIndicator(
                        progress = { item.watchProgressFraction },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        color = accentColor,
                        trackColor = Color.White.copy(alpha = 0.25f),
                    )
                }
            }
        }
    }
}
