/*
 * Draws one continue-watching card for a WatchHistoryItem: a 124 dp artwork strip with a dimming
 * layer, a centred play icon and a progress bar along its bottom edge, followed by the title and a
 * watched-percentage line. Progress is clamped to 0..1 in both places it is used, so the bar and
 * the percentage always agree. The supplied Context is used only to build the image request.
 */
package com.alsario.phone.presentation.screens.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
internal fun ColumnScope.ContinueWatchingCardContent(
    watchHistoryItem: WatchHistoryItem,
    context: Context,
) {
    Column {
        // Children of this Box are drawn in declaration order, so each later layer sits above the
        // earlier one: artwork, then the dim overlay, then the play icon, then the progress bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp)
        ) {
            // Uses the backdrop when it is non-null and falls back to imageUrl otherwise; Crop
            // fills the whole 124 dp strip, trimming edges instead of letterboxing.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(watchHistoryItem.content.backdropUrl ?: watchHistoryItem.content.imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = watchHistoryItem.content.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Dims the artwork so the play icon stands out
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )
            // The icon is purely decorative, hence no content description. Modifier order matters
            // here: the circular background covers the full 42 dp before the 8 dp padding is
            // applied, which leaves the glyph itself the inner 26 dp.
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = null,
                modifier = Modifier
                    .size(42.dp)
                    .align(Alignment.Center)
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape)
                    .padding(8.dp),
                tint = Color.White.copy(alpha = 0.8f)
            )
            // Clamping stops out-of-range progress from over- or under-filling the bar, e.g. 1.3
            // shows as full and -0.1 as empty.
            LinearProgressIndicator(
                progress = { watchHistoryItem.progress.coerceIn(0f, 1f) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.BottomCenter),
                color = ThemeColors.primary,
                trackColor = Color.Black.copy(alpha = 0.48f)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp)
        ) {
            Text(
                text = watchHistoryItem.content.title,
                style = MaterialTheme.typography.bodyMedium,
                color = ThemeColors.white,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            // toInt truncates rather than rounds, so progress 0.676 gives 67.6 and shows as 67;
            // the same clamp means the figure never goes above 100.
            Text(
                text = overridableStringResource(
                    AppResources.string.library_watched_percent,
                    (watchHistoryItem.progress.coerceIn(0f, 1f) * 100f).toInt()
                ),
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.lightGray
            )
        }
    }
}
