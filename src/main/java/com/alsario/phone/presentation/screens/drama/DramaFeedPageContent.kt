/*
 * Renders one page of the drama pager. The page at the state's current index shows the video
 * surface of the player passed in, and every other page shows its episode's cover image, cropped
 * to fill. The whole page is a black, full-size tap target that calls onClick. Because only one
 * page draws the video surface, changing currentIndex moves the video to the new page and turns
 * the old page back into an image.
 */
package com.alsario.phone.presentation.screens.drama

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.alsario.phone.presentation.player.ExoPlayerManager

class DramaFeedPageContent(
    val state: DramaFeedUiState,
    val onClick: () -> Unit,
    val player: ExoPlayerManager,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // The page must be a valid index into episodes, or this throws.
        val ep = state.episodes[page]
        // Tapping the page has no ripple feedback.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the current page draws the video surface.
            if (page == state.currentIndex) {
                DramaVideoSurface(player, Modifier.fillMaxSize())
            } else {
                // The cover image stands in for the video on every page that is not current.
                AsyncImage(
                    model = ep.thumbnailUrl,
                    contentDescription = ep.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
